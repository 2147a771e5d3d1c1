package com.android.app.data.networking.responses

import com.android.app.data.models.Message
import com.android.app.data.models.Post
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for detailed post information.
 */
@JsonClass(generateAdapter = true)
data class PostResponse(
    @Json(name = "a") val id: Int,
    @Json(name = "b") val title: String,
    @Json(name = "c") val poster: String?,
    @Json(name = "d") val type: Int,
    @Json(name = "e") val lang: Int?,
    @Json(name = "f") val overview: String?,
    @Json(name = "g") val share: String,
    @Json(name = "h") val related: List<Post> = emptyList(),
    @Json(name = "i") val isDemo: Boolean,
    @Json(name = "j") val messages: List<Message> = emptyList(),
)
