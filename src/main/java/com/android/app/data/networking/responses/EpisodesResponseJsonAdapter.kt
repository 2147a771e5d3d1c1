/*
 * Reads and writes EpisodesResponse as a JSON object whose key "a" holds a list of seasons. Each
 * season is decoded by the Season adapter that Moshi supplies for that element type. The one
 * property has no default, so no mask or reflection is needed.
 */
package com.android.app.data.networking.responses

import com.android.app.data.models.Season
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class EpisodesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpisodesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("a")

  private val seasonsAdapter: JsonAdapter<List<Season>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Season::class.java), emptySet(),
      "seasons")

  override fun fromJson(reader: JsonReader): EpisodesResponse {
    var seasons: List<Season>? = null
    reader.beginObject()
    // Unknown keys are skipped, and if "a" repeats, the last list wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          seasons = seasonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasons", "a",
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
    // A missing "a" throws missingProperty; a JSON null there has already thrown unexpectedNull
    // above.
    return EpisodesResponse(
        seasons = seasons ?: throw Util.missingProperty("seasons", "a", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpisodesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    seasonsAdapter.toJson(writer, value_.seasons)
    writer.endObject()
  }

  /**
   * 38 is the length of "GeneratedJsonAdapter(EpisodesResponse)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EpisodesResponse").append(')') }
}
