/*
 * A Server entry, read from JSON keys "a" to "d" and passed between Android components as a
 * Parcelable.
 */
package com.android.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Server(
    @Json(name = "a") val id: Int,
    @Json(name = "b") val uuid: String,
    @Json(name = "c") val title: String,
    @Json(name = "d") val config: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, uuid, title and config in this order, and createFromParcel must read them back in
     * the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(uuid)
        parcel.writeString(title)
        parcel.writeString(config)
    }

    /**
     * The !! calls throw if a string slot holds null, since every property is non-null.
     */
    companion object CREATOR :
        Parcelable.Creator<Server> {
        // Reads the fields in the order writeToParcel wrote them.
        override fun createFromParcel(parcel: Parcel) = Server(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<Server>(size)
    }

}
