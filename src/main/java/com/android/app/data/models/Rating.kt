/*
 * Parcelable rating prompt with four required text fields and an integer interval, read from JSON
 * keys a through e.
 */
package com.android.app.data.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Rating(
    @Json(name = "a") val title: String,
    @Json(name = "b") val message: String,
    @Json(name = "c") val icon: String,
    @Json(name = "d") val action: String,
    @Json(name = "e") val interval: Int
): Parcelable
