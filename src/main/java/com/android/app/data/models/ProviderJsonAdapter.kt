/*
 * Maps Provider to and from a JSON object with the required string keys a, b and c. One String
 * adapter reads and writes all three fields. fromJson accepts the keys in any order, skips unknown
 * ones, and fails if any of the three is null or absent.
 */
package com.android.app.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProviderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Provider>() {
  /**
   * selectName returns the index into this list, so 0, 1 and 2 correspond to name, url and icon in
   * the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "c")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): Provider {
    var name: String? = null
    var url: String? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "a", reader)
        }
        1 -> {
          url = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "b", reader)
        }
        2 -> {
          icon = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "c", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required checks, so a missing key is reported only after the whole
    // object has been consumed.
    reader.endObject()
    var result = Provider(
        name = name ?: throw Util.missingProperty("name", "a", reader),
        url = url ?: throw Util.missingProperty("url", "b", reader),
        icon = icon ?: throw Util.missingProperty("icon", "c", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Provider?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    nameAdapter.toJson(writer, value_.name)
    writer.name("b")
    nameAdapter.toJson(writer, value_.url)
    writer.name("c")
    nameAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  /**
   * 30 = 21 for GeneratedJsonAdapter( + 8 for Provider + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Provider").append(')')
    }
}
