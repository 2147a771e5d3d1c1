package com.android.app.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Season(
    @Json(name = "a") val title: String,
    @Json(name = "b") val episodes: List<Episode> = emptyList()
)
