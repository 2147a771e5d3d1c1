package com.android.app.data.networking.responses

import com.android.app.data.models.Provider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for a list of providers.
 */
@JsonClass(generateAdapter = true)
data class ProvidersResponse(
    @Json(name = "a") val providers: List<Provider>,
)
