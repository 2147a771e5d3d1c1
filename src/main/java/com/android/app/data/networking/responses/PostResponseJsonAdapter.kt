/*
 * Reads and writes PostResponse as a JSON object with the ten names "a" through "j", each mapped
 * to one constructor property. fromJson streams the object into nullable locals and throws when a
 * required value is null or absent. poster, lang and overview may stay null, and related and
 * messages fall back to empty lists when absent. Fields of the same type share one adapter, so the
 * seven adapter fields cover ten properties. toJson writes all ten names in index order.
 */
package com.android.app.data.networking.responses

import com.android.app.data.models.Message
import com.android.app.data.models.Post
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostResponse>() {
    /**
     * A name's position in this list is the index selectName returns, so "a" is 0 and "j" is 9,
     * and the branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "a",
            "b",
            "c",
            "d",
            "e",
            "f",
            "g",
            "h",
            "i",
            "j",
        )

    /**
     * Serves both id and type, which are non-null Ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "poster")

    /**
     * The boxed Int type is used so that a JSON null for lang reads as null instead of failing.
     */
    private val langAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "lang")

    private val relatedAdapter: JsonAdapter<List<Post>> =
        moshi.adapter<List<Post>>(
            Types.newParameterizedType(List::class.java, Post::class.java),
            emptySet(),
            "related",
        )

    private val isDemoAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isDemo",
        )

    private val messagesAdapter: JsonAdapter<List<Message>> =
        moshi.adapter<List<Message>>(
            Types.newParameterizedType(List::class.java, Message::class.java),
            emptySet(),
            "messages",
        )

    override fun fromJson(reader: JsonReader): PostResponse {
        var id: Int? = null
        var title: String? = null
        var poster: String? = null
        var type: Int? = null
        var lang: Int? = null
        var overview: String? = null
        var share: String? = null
        var related: List<Post>? = null
        var isDemo: Boolean? = null
        var messages: List<Message>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate of any name replaces the earlier value, and an explicit null
                // for a required field throws right away.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "a", reader)
                1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "b", reader)
                // poster, lang and overview accept a JSON null and keep it.
                2 -> poster = nullableStringAdapter.fromJson(reader)
                3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "d", reader)
                4 -> lang = langAdapter.fromJson(reader)
                5 -> overview = nullableStringAdapter.fromJson(reader)
                6 -> share = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("share", "g", reader)
                // An explicit null for related throws, even though leaving "h" out yields an empty
                // list.
                7 -> related = relatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("related", "h", reader)
                8 -> isDemo = isDemoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDemo", "i", reader)
                9 -> messages = messagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "j", reader)
                -1 -> {
                    // -1 means the name is not in options, so its value is skipped however deeply
                    // it is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"a":1,"b":"x","d":0,"g":"s","i":false} builds a response with null poster,
        // lang and overview and with empty related and messages, while dropping "i" makes
        // missingProperty throw.
        return PostResponse(
            id = id ?: throw Util.missingProperty("id", "a", reader),
            title = title ?: throw Util.missingProperty("title", "b", reader),
            poster = poster,
            type = type ?: throw Util.missingProperty("type", "d", reader),
            lang = lang,
            overview = overview,
            share = share ?: throw Util.missingProperty("share", "g", reader),
            related = related ?: emptyList(),
            isDemo = isDemo ?: throw Util.missingProperty("isDemo", "i", reader),
            messages = messages ?: emptyList(),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PostResponse?,
    ) {
        // Null input is refused here, so wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("a")
        intAdapter.toJson(writer, value_.id)
        writer.name("b")
        titleAdapter.toJson(writer, value_.title)
        writer.name("c")
        nullableStringAdapter.toJson(writer, value_.poster)
        writer.name("d")
        intAdapter.toJson(writer, value_.type)
        writer.name("e")
        langAdapter.toJson(writer, value_.lang)
        writer.name("f")
        nullableStringAdapter.toJson(writer, value_.overview)
        writer.name("g")
        titleAdapter.toJson(writer, value_.share)
        writer.name("h")
        relatedAdapter.toJson(writer, value_.related)
        writer.name("i")
        isDemoAdapter.toJson(writer, value_.isDemo)
        writer.name("j")
        messagesAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the 21 + 12 + 1 characters of the returned text.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("PostResponse").append(')') }
}
