/*
 * Episode listing grouped into seasons, read from JSON key "a"; seasons is required.
 */
package com.android.app.data.networking.responses

import com.android.app.data.models.Season
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodesResponse(
    @JvmField
    @Json(name = "a") val seasons: List<Season>
)
