package com.android.app.data.networking.responses

import com.android.app.data.models.Post
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for a list of posts.
 */
@JsonClass(generateAdapter = true)
data class PostsResponse(
    @Json(name = "a") val posts: List<Post>,
)
