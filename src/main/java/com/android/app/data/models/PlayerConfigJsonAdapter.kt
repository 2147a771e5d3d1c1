/*
 * Converts a PlayerConfig to and from a JSON object that stores its eight properties as non-null
 * strings under the one-letter keys a through h. fromJson collects each key into a local and
 * builds the object only after the closing brace is read, so input key order does not matter.
 * toJson writes the keys back in the fixed order a to h. A single String adapter, taken from the
 * Moshi instance at construction, handles every field in both directions.
 */
package com.android.app.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PlayerConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayerConfig>() {
  /**
   * selectName returns the index into this list, so position 0 maps to playerName and 7 to action.
   * Reordering these strings without changing the when branches would mix up the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "c", "d", "e", "f",
      "g", "h")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playerName")

  override fun fromJson(reader: JsonReader): PlayerConfig {
    // Locals start null so that, after the loop, a null means the key never appeared in the
    // object.
    var playerName: String? = null
    var playerDesc: String? = null
    var packageName: String? = null
    var activityName: String? = null
    var intentKey: String? = null
    var downloadUrl: String? = null
    var playerIcon: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required key fails at once with unexpectedNull, while a
          // repeated key simply overwrites the earlier value.
          playerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerName", "a",
              reader)
        }
        1 -> {
          playerDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerDesc", "b",
              reader)
        }
        2 -> {
          packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
              "c", reader)
        }
        3 -> {
          activityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityName",
              "d", reader)
        }
        4 -> {
          intentKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentKey", "e",
              reader)
        }
        5 -> {
          downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadUrl",
              "f", reader)
        }
        6 -> {
          playerIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerIcon",
              "g", reader)
        }
        7 -> {
          action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "h", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the
          // reader is positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the eight keys still unset here throws missingProperty, naming the first absent field
    // in a to h order. No partial PlayerConfig is returned.
    var result = PlayerConfig(
        playerName = playerName ?: throw Util.missingProperty("playerName", "a", reader),
        playerDesc = playerDesc ?: throw Util.missingProperty("playerDesc", "b", reader),
        packageName = packageName ?: throw Util.missingProperty("packageName", "c", reader),
        activityName = activityName ?: throw Util.missingProperty("activityName", "d", reader),
        intentKey = intentKey ?: throw Util.missingProperty("intentKey", "e", reader),
        downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "f", reader),
        playerIcon = playerIcon ?: throw Util.missingProperty("playerIcon", "g", reader),
        action = action ?: throw Util.missingProperty("action", "h", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PlayerConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    stringAdapter.toJson(writer, value_.playerName)
    writer.name("b")
    stringAdapter.toJson(writer, value_.playerDesc)
    writer.name("c")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("d")
    stringAdapter.toJson(writer, value_.activityName)
    writer.name("e")
    stringAdapter.toJson(writer, value_.intentKey)
    writer.name("f")
    stringAdapter.toJson(writer, value_.downloadUrl)
    writer.name("g")
    stringAdapter.toJson(writer, value_.playerIcon)
    writer.name("h")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length: 21 characters of GeneratedJsonAdapter( plus 12 of
   * PlayerConfig plus the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PlayerConfig").append(')')
    }
}
