/*
 * Season title plus its episode list, read from JSON keys "a" and "b"; episodes defaults to empty.
 */
package com.android.app.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Season(
    @JvmField
    @Json(name = "a") val title: String,
    @JvmField
    @Json(name = "b") val episodes: List<Episode> = emptyList()
)
