/*
 * Holds one featured Post under JSON key "a" and a required Post list under "b", neither with a
 * default.
 */
package com.android.app.data.networking.responses

import com.android.app.data.models.Post
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeResponse(
    @JvmField
    @Json(name = "a") val featured: Post,
    @JvmField
    @Json(name = "b") val posts: List<Post>
)
