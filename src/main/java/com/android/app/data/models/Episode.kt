/*
 * Holds one episode, mapped by Moshi from the JSON keys a, b and c.
 */
package com.android.app.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Episode(
    @Json(name = "a")
    val id: Int,
    @Json(name = "b")
    val uuid: String,
    @Json(name = "c")
    val number: String
)
