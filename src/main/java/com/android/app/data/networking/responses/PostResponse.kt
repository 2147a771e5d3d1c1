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
    @JvmField
    @Json(name = "b") val title: String,
    @JvmField
    @Json(name = "c") val poster: String?,
    @JvmField
    @Json(name = "d") val type: Int,
    @JvmField
    @Json(name = "e") val lang: Int?,
    @JvmField
    @Json(name = "f") val overview: String?,
    @Json(name = "g") val share: String,
    @JvmField
    @Json(name = "h") val related: List<Post> = emptyList(),
    @Json(name = "i") val isDemo: Boolean,
    @JvmField
    @Json(name = "j") val messages: List<Message> = emptyList(),
)
