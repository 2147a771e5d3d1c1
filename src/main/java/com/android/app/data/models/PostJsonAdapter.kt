/*
 * Reads and writes Post as a JSON object keyed a to e, where id, title and type are required and
 * poster and lang may be absent or null. Values are gathered in a single pass over the object, and
 * the Post is built only after the object closes.
 */
package com.android.app.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Post>() {
  private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "c", "d", "e")

  /**
   * This Int adapter also serves the type field, since both are non-null Ints.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val posterAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "poster")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, matching the nullable lang property.
   */
  private val langAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "lang")

  override fun fromJson(reader: JsonReader): Post {
    var id: Int? = null
    var title: String? = null
    var poster: String? = null
    var type: Int? = null
    var lang: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "a", reader)
        }
        1 -> {
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "b", reader)
        }
        // Unlike the required fields, a null here is stored rather than rejected, and a missing
        // key leaves poster null.
        2 -> poster = posterAdapter.fromJson(reader)
        3 -> {
          type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "d", reader)
        }
        4 -> lang = langAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id, title and type are checked here. poster and lang pass through as whatever the loop
    // left, which is null when their keys were absent.
    var result = Post(
        id = id ?: throw Util.missingProperty("id", "a", reader),
        title = title ?: throw Util.missingProperty("title", "b", reader),
        poster = poster
        ,
        type = type ?: throw Util.missingProperty("type", "d", reader),
        lang = lang
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Post?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    idAdapter.toJson(writer, value_.id)
    writer.name("b")
    titleAdapter.toJson(writer, value_.title)
    writer.name("c")
    posterAdapter.toJson(writer, value_.poster)
    writer.name("d")
    idAdapter.toJson(writer, value_.type)
    writer.name("e")
    langAdapter.toJson(writer, value_.lang)
    writer.endObject()
  }

  /**
   * 26 is exactly GeneratedJsonAdapter( (21 characters) plus Post (4) plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Post").append(')')
    }
}
