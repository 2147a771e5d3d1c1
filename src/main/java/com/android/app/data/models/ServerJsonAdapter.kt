/*
 * Reads and writes Server as a JSON object with keys "a" through "d". All four properties are
 * required and have no defaults, so fromJson builds the object directly, with no mask or
 * reflection. A key that is absent throws missingProperty, while an explicit JSON null throws
 * unexpectedNull.
 */
package com.android.app.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ServerJsonAdapter(moshi: Moshi) : JsonAdapter<Server>() {
  private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "c", "d")

  /**
   * This is the primitive Int adapter; id is never null after reading, because a JSON null throws.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * One String adapter serves uuid, title and config alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  override fun fromJson(reader: JsonReader): Server {
    var id: Int? = null
    var uuid: String? = null
    var title: String? = null
    var config: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, and keys other than "a" to "d" are skipped
    // along with their values.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "a", reader)
        }
        1 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "b", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "c", reader)
        }
        3 -> {
          config = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "d",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Server(
        id = id ?: throw Util.missingProperty("id", "a", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "b", reader),
        title = title ?: throw Util.missingProperty("title", "c", reader),
        config = config ?: throw Util.missingProperty("config", "d", reader)
    )
  }

  /**
   * Keys are written in the fixed order a, b, c, d, matching the options list that fromJson
   * selects by.
   */
  override fun toJson(writer: JsonWriter, value_: Server?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    intAdapter.toJson(writer, value_.id)
    writer.name("b")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("c")
    stringAdapter.toJson(writer, value_.title)
    writer.name("d")
    stringAdapter.toJson(writer, value_.config)
    writer.endObject()
  }

  /**
   * 28 equals the length of "GeneratedJsonAdapter(Server)".
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Server").append(')') }
}
