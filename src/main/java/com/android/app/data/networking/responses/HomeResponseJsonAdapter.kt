/*
 * Reads and writes HomeResponse as a JSON object in which name "a" holds the featured Post and
 * name "b" holds the Post list. Each value is handled by an adapter taken from the constructor's
 * Moshi instance. fromJson keeps each value in a local while it streams the object, then builds
 * the response only if both values were seen and non-null. toJson writes both names in a fixed
 * order.
 */
package com.android.app.data.networking.responses

import com.android.app.data.models.Post
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HomeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeResponse>() {
    /**
     * selectName returns 0 for "a" and 1 for "b", which are the indexes fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("a", "b")

    private val featuredAdapter: JsonAdapter<Post> = moshi.adapter<Post>(Post::class.java, emptySet(), "featured")

    private val postsAdapter: JsonAdapter<List<Post>> =
        moshi.adapter<List<Post>>(
            Types.newParameterizedType(List::class.java, Post::class.java),
            emptySet(),
            "posts",
        )

    override fun fromJson(reader: JsonReader): HomeResponse {
        var featured: Post? = null
        var posts: List<Post>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, and a repeated "a" overwrites the earlier
                // value.
                0 ->
                    featured =
                        featuredAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("featured", "a", reader)
                1 ->
                    posts =
                        postsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("posts", "b", reader)
                -1 -> {
                    // selectName returned -1, so the unknown name and its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeResponse(
            featured = featured ?: throw Util.missingProperty("featured", "a", reader),
            posts = posts ?: throw Util.missingProperty("posts", "b", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HomeResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("a")
        featuredAdapter.toJson(writer, value_.featured)
        writer.name("b")
        postsAdapter.toJson(writer, value_.posts)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the 21 + 12 + 1 characters of the returned text.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("HomeResponse").append(')') }
}
