/*
 * Converts Episode to and from a JSON object with keys a, b and c. fromJson collects each field
 * into a nullable local, skips unknown keys, then builds the Episode only once all three were
 * seen; toJson writes the three keys in a fixed order.
 */
package com.android.app.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EpisodeJsonAdapter(

    moshi: Moshi

) : JsonAdapter<Episode>() {

    /**
     * Position in this list is the branch number in fromJson: a is 0, b is 1, c is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "c")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Episode)"
    }

    override fun fromJson(reader: JsonReader): Episode {
        var id: Int? = null
        var uuid: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field fails at once; a repeated key overwrites the earlier
                // value.
                0 -> id = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "a", reader)

                1 -> uuid = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "b", reader)

                2 -> number = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "c", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {a:7, b:"x", c:"2", z:1} gives Episode(7, "x", "2") with z skipped; dropping c
        // throws missingProperty instead.
        return Episode(
            id = id ?: throw Util.missingProperty("id", "a", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "b", reader),
            number = number ?: throw Util.missingProperty("number", "c", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Episode?) {
        // Null input throws here; callers that need nulls use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("a")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("b")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("c")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}
