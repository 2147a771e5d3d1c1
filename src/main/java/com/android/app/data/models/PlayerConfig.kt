/*
 * Describes one external player, with its name, description, package, activity, intent key,
 * download url, icon and action, read from JSON keys a to h by Moshi and made Parcelable so it can
 * be put in a Parcel.
 */
package com.android.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creators.ParcelCreator

@JsonClass(generateAdapter = true)
data class PlayerConfig(
    @Json(name = "a")
    val playerName: String,
    @Json(name = "b")
    val playerDesc: String,
    @Json(name = "c")
    val packageName: String,
    @Json(name = "d")
    val activityName: String,
    @Json(name = "e")
    val intentKey: String,
    @Json(name = "f")
    val downloadUrl: String,
    @Json(name = "g")
    val playerIcon: String,
    @Json(name = "h")
    val action: String
) : Parcelable {
    companion object {
        /**
         * Android reads this static field to rebuild a PlayerConfig from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerConfig> = ParcelCreator(20)
    }

    override fun describeContents(): Int {
        return 0
    }

    // to write to parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Eight strings in declaration order; a reader must take them back in this same order.
        parcel.writeString(playerName)
        parcel.writeString(playerDesc)
        parcel.writeString(packageName)
        parcel.writeString(activityName)
        parcel.writeString(intentKey)
        parcel.writeString(downloadUrl)
        parcel.writeString(playerIcon)
        parcel.writeString(action)

    }
}
