/*
 * Reads and writes ProvidersResponse as a JSON object whose only name "a" holds a list of
 * Providers, decoded and encoded by the list adapter from the constructor's Moshi instance.
 * fromJson skips other names and needs "a" to be present and non-null, and toJson writes the list
 * back under "a".
 */
package com.android.app.data.networking.responses

import com.android.app.data.models.Provider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProvidersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProvidersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("a")

    private val providersAdapter: JsonAdapter<List<Provider>> =
        moshi.adapter<List<Provider>>(
            Types.newParameterizedType(List::class.java, Provider::class.java),
            emptySet(),
            "providers",
        )

    override fun fromJson(reader: JsonReader): ProvidersResponse {
        var providers: List<Provider>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once, and a repeated "a" keeps the last list.
                0 -> providers = providersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providers", "a", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "a" never appeared, providers is still null and missingProperty throws.
        return ProvidersResponse(providers = providers ?: throw Util.missingProperty("providers", "a", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProvidersResponse?,
    ) {
        // Null input throws, so writing null needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("a")
        providersAdapter.toJson(writer, value_.providers)
        writer.endObject()
    }

    /**
     * The capacity of 39 equals the 21 + 17 + 1 characters of the returned text.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("ProvidersResponse").append(')') }
}
