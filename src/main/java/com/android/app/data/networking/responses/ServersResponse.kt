package com.android.app.data.networking.responses

import com.android.app.data.models.PlayerConfig
import com.android.app.data.models.Server
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for a list of servers with their player configuration.
 */
@JsonClass(generateAdapter = true)
data class ServersResponse(
    @Json(name = "a") val playerConfig: PlayerConfig,
    @JvmField
    @Json(name = "b") val servers: List<Server>,
)
