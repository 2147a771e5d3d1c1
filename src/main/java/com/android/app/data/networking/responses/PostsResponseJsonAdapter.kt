/*
 * Reads and writes PostsResponse as a JSON object whose only name "a" holds a list of Posts, each
 * element handled by the list adapter from the constructor's Moshi instance. fromJson ignores
 * other names and requires "a" to be present and non-null, and toJson writes the list back under
 * "a".
 */
package com.android.app.data.networking.responses

import com.android.app.data.models.Post
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("a")

    private val postsAdapter: JsonAdapter<List<Post>> =
        moshi.adapter<List<Post>>(
            Types.newParameterizedType(List::class.java, Post::class.java),
            emptySet(),
            "posts",
        )

    override fun fromJson(reader: JsonReader): PostsResponse {
        var posts: List<Post>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    posts =
                        postsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("posts", "a", reader)
                -1 -> {
                    // selectName returned -1, so the unknown name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "a", such as {}, ends with posts still null and makes missingProperty
        // throw.
        return PostsResponse(posts = posts ?: throw Util.missingProperty("posts", "a", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PostsResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("a")
        postsAdapter.toJson(writer, value_.posts)
        writer.endObject()
    }

    /**
     * The capacity of 35 equals the 21 + 13 + 1 characters of the returned text.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("PostsResponse").append(')') }
}
