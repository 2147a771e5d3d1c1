/*
 * Serializes Rating as a JSON object with keys a to e: four strings followed by an Int. fromJson
 * stores each recognized key in a nullable local. It rejects explicit nulls immediately and
 * missing keys once the object ends. toJson emits all five keys in a fixed order.
 */
package com.android.app.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RatingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Rating>() {
  private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "c", "d", "e")

  /**
   * Shared by title, message, icon and action, which are all non-null Strings.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Int::class.java requests the primitive int adapter, matching the non-null interval property,
   * unlike the boxed type used for nullable Ints.
   */
  private val intervalAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "interval")

  override fun fromJson(reader: JsonReader): Rating {
    var title: String? = null
    var message: String? = null
    var icon: String? = null
    var action: String? = null
    // interval stays a boxed Int? until construction so that null can signal that the key never
    // appeared.
    var interval: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "a", reader)
        }
        1 -> {
          message = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "b",
              reader)
        }
        2 -> {
          icon = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "c", reader)
        }
        3 -> {
          action = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "d", reader)
        }
        4 -> {
          // A repeated e key keeps only the last value read, as with every other field in this
          // loop.
          interval = intervalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "e",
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
    // The checks run in constructor-argument order, so if both title and interval are missing, the
    // error names title.
    var result = Rating(
        title = title ?: throw Util.missingProperty("title", "a", reader),
        message = message ?: throw Util.missingProperty("message", "b", reader),
        icon = icon ?: throw Util.missingProperty("icon", "c", reader),
        action = action ?: throw Util.missingProperty("action", "d", reader),
        interval = interval ?: throw Util.missingProperty("interval", "e", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Rating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    titleAdapter.toJson(writer, value_.title)
    writer.name("b")
    titleAdapter.toJson(writer, value_.message)
    writer.name("c")
    titleAdapter.toJson(writer, value_.icon)
    writer.name("d")
    titleAdapter.toJson(writer, value_.action)
    writer.name("e")
    intervalAdapter.toJson(writer, value_.interval)
    writer.endObject()
  }

  /**
   * 28 is the exact length of the result: 21 + 6 for Rating + 1.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Rating").append(')')
    }
}
