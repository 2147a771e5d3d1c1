/*
 * Checks that the Parcelable models come back equal after a write and read through an Android
 * Parcel. Each model is checked singly, found by class, and some as typed arrays built from their
 * CREATOR. Every round trip goes through inParcel, which holds the Parcel from obtain to recycle.
 */
package com.android.app.data.models

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParcelTest {
    private val message = Message("m1", "Title", "Body", "icon", "url", "OK", true, false)
    private val player = PlayerConfig("P", "desc", "pkg", "pkg.Act", "key", "dl", "ic", "go")

    /**
     * Writes, rewinds to position 0 so the read starts at the first byte written, then reads. The
     * finally block recycles the parcel even when the read throws.
     */
    private fun <T> inParcel(write: Parcel.() -> Unit, read: Parcel.() -> T): T {
        val parcel = Parcel.obtain()
        try {
            parcel.write()
            parcel.setDataPosition(0)
            return parcel.read()
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun modelsComeBackWhole() {
        // Each class's CREATOR is found by name, as when a Bundle carries it.
        listOf<Parcelable>(
            message, message.copy(force = false, persistent = true), player,
            Server(4, "uuid-4", "Server 4", "cfg"), Provider("N", "https://p", "ic"), Rating("t", "m", "i", "a", 3),
        ).forEach { value ->
            assertEquals(value, inParcel({ writeParcelable(value, 0) }, { readParcelable(javaClass.classLoader, value.javaClass) }))
        }
    }

    @Test
    fun parcelCreatorsBuildTypedArrays() {
        // assertArrayEquals compares element by element, so this relies on each model's equals.
        assertArrayEquals(arrayOf(message), inParcel({ writeTypedArray(arrayOf(message), 0) }, { createTypedArray(Message.CREATOR) }))
        assertArrayEquals(arrayOf(player), inParcel({ writeTypedArray(arrayOf(player), 0) }, { createTypedArray(PlayerConfig.CREATOR) }))
    }
}
