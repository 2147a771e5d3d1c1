/*
 * Holds one message with text, icon, url, action and two flags, read from JSON keys a to h by
 * Moshi and made Parcelable so it can be put in a Parcel.
 */
package com.android.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creators.ParcelCreator

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "a")
    val id: String,
    @Json(name = "b")
    val title: String,
    @Json(name = "c")
    val message: String,
    @Json(name = "d")
    val icon: String,
    @Json(name = "e")
    val url: String,
    @Json(name = "f")
    val action: String,
    @Json(name = "g")
    val force: Boolean,
    @Json(name = "h")
    val persistent: Boolean,
) : Parcelable {
    companion object {
        /**
         * Android looks up this static field to rebuild a Message from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = ParcelCreator(19)
    }


    override fun describeContents(): Int {
        return 0
    }

    // to write to parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel data is read back in the order written, so these six strings and then the two
        // flags, as 1 or 0, must match the creator's read order.
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(icon)
        parcel.writeString(url)
        parcel.writeString(action)
        parcel.writeInt(if (force) 1 else 0)
        parcel.writeInt(if (persistent) 1 else 0)

    }

}
