package creators

import android.os.Parcel
import android.os.Parcelable
import com.android.app.data.models.Message
import com.android.app.data.models.PlayerConfig

/**
 * The CREATOR of the models that write their own parcels: [kind] 19 reads a Message, 20 a
 * PlayerConfig, each in the order its writeToParcel writes.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Six strings, then force and persistent as ints (1 for true).
        19 -> Message(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // Eight strings in declaration order.
        20 -> PlayerConfig(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        else -> throw IllegalArgumentException("No parcel creator of kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        19 -> arrayOfNulls<Message>(size)
        20 -> arrayOfNulls<PlayerConfig>(size)
        else -> throw IllegalArgumentException("No parcel creator of kind $kind")
    } as Array<T?>
}
