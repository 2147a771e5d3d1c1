package com.android.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.app.design.activities.MainActivity
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.Backend
import testing.visibleTexts
import testing.waitUntil

/**
 * The start (the host's part, not a test): starts the backend stand-in, launches the app from its
 * manifest (AppClass, then MainActivity), waits for the Home tab, prints what each tab shows as it
 * selects it, and saves a picture of the screen to target/screen.png. Run as the README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { homeLoaded(activity) }
        val navigation = activity.binding.bottomNavigation
        for (i in 0 until navigation.menu.size()) {
            val item = navigation.menu.getItem(i)
            navigation.selectedItemId = item.itemId
            waitUntil { true }
            Thread.sleep(1000)
            waitUntil { true }
            println("== ${item.title}: " + visibleTexts(activity.currentFragment.requireView()).joinToString(" | "))
        }
        navigation.selectedItemId = navigation.menu.getItem(0).itemId
        waitUntil { true }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/screen.png")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = println("backend: ${Backend.url}")

        /** The Home tab has its list of posts from the backend. */
        fun homeLoaded(activity: MainActivity): Boolean {
            val list = activity.homeFragment.view?.findViewById<View>(R.id.recycler) as? RecyclerView
            return (list?.adapter?.itemCount ?: 0) > 0
        }
    }
}
