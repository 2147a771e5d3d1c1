/*
 * Parcelable provider entry whose name, url and icon are required strings stored under JSON keys
 * a, b and c.
 */
package com.android.app.data.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Provider(
    @Json(name = "a") val name: String,
    @Json(name = "b") val url: String,
    @Json(name = "c") val icon: String
): Parcelable
