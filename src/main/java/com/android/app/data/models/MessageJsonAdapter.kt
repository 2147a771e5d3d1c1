/*
 * Converts Message to and from a JSON object with keys a to h. fromJson reads keys in any order
 * into nullable locals, skips unknown ones and builds the Message only after the object closes, so
 * every one of the eight fields is required and none may be null; toJson writes all eight keys in
 * a fixed order.
 */
package com.android.app.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageJsonAdapter(

    moshi: Moshi

) : JsonAdapter<Message>() {

    /**
     * Position in this list is the branch number from selectName: a to f are 0 to 5 for the
     * strings, g and h are 6 and 7 for the flags.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "c", "d", "e", "f", "g", "h")

    /**
     * One adapter instance serves all six string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Serves both flags, g and h.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "force")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Message)"
    }

    override fun fromJson(reader: JsonReader): Message {
        var id: String? = null
        var title: String? = null
        var message: String? = null
        var icon: String? = null
        var url: String? = null
        var action: String? = null
        var force: Boolean? = null
        var persistent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once with unexpectedNull; a repeated key keeps the last
                // value read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "a", reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "b", reader)

                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "c", reader)

                3 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "d", reader)

                4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "e", reader)

                5 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "f", reader)

                6 -> force = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("force", "g", reader)

                7 -> persistent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("persistent", "h", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is dropped first and then its whole value, so nested objects under
                    // unknown keys are passed over too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with a to f as strings, g true and h false yields force true and
        // persistent false; if h is absent, missingProperty names persistent and h.
        return Message(
            id = id ?: throw Util.missingProperty("id", "a", reader),
            title = title ?: throw Util.missingProperty("title", "b", reader),
            message = message ?: throw Util.missingProperty("message", "c", reader),
            icon = icon ?: throw Util.missingProperty("icon", "d", reader),
            url = url ?: throw Util.missingProperty("url", "e", reader),
            action = action ?: throw Util.missingProperty("action", "f", reader),
            force = force ?: throw Util.missingProperty("force", "g", reader),
            persistent = persistent ?: throw Util.missingProperty("persistent", "h", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Message?) {
        // A null Message throws here instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("a")
        stringAdapter.toJson(writer, value_.id)
        writer.name("b")
        stringAdapter.toJson(writer, value_.title)
        writer.name("c")
        stringAdapter.toJson(writer, value_.message)
        writer.name("d")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("e")
        stringAdapter.toJson(writer, value_.url)
        writer.name("f")
        stringAdapter.toJson(writer, value_.action)
        writer.name("g")
        booleanAdapter.toJson(writer, value_.force)
        writer.name("h")
        booleanAdapter.toJson(writer, value_.persistent)
        writer.endObject()
    }

}
