/*
 * Checks that the application is AppClass, and that MainActivity, once set up, fills the Home tab
 * from the test backend. The list should hold six posts, and the featured title should be among
 * the visible texts.
 */
package com.android.app

import androidx.recyclerview.widget.RecyclerView
import com.android.app.design.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.Backend
import testing.visibleTexts
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theAppStartsWithTheHomeTabFilledFromTheBackend() {
        assertTrue(RuntimeEnvironment.getApplication() is AppClass)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // StartApp.homeLoaded decides when the home is ready; the checks below read the fragment's
        // view only after that.
        waitUntil { StartApp.homeLoaded(activity) }
        val home = activity.homeFragment.requireView()
        assertEquals(6, home.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        assertTrue(visibleTexts(home).contains("أسرار البحر"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            Backend.url
        }
    }
}
