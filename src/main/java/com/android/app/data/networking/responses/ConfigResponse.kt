/*
 * Config payload of messages and an optional rating under JSON keys "a" and "b"; both have
 * defaults.
 */
package com.android.app.data.networking.responses

import com.android.app.data.models.Message
import com.android.app.data.models.Rating
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponse(
    @Json(name = "a") val messages: List<Message> = emptyList(),
    @Json(name = "b") val rating: Rating? = null
)
