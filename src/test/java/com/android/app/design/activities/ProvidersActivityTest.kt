package com.android.app.design.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Backend
import testing.pull
import testing.visibleTexts
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ProvidersActivityTest {
    // As PostActionClickListener opens the screen from a post's details
    private fun start(postId: Int) = Robolectric.buildActivity(
        ProvidersActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ProvidersActivity::class.java)
            .putExtra("POST_ID", postId).putExtra("POST_TITLE", "رحلة البحر")
    ).setup().get()

    @Test
    fun listsTheProvidersOpensOneOnTapAndGoesBack() {
        val activity = start(1)
        val list = activity.binding.recyclerView
        // Each row shows its icon and name
        waitUntil { list.childCount == 2 && (0..1).all { list.getChildAt(it).findViewById<ImageView>(R.id.provider_icon).drawable != null } }
        assertEquals(View.GONE, activity.binding.progress.visibility)
        // visibleTexts goes in layout order, so the title passed as POST_TITLE by start comes
        // first, then the row names; hidden views add nothing.
        assertEquals(listOf("رحلة البحر", "سينما أونلاين", "متجر الأفلام"), visibleTexts(activity.binding.root))

        list.getChildAt(1).performClick()
        // Robolectric records started intents instead of launching them, so this returns the
        // intent fired by the tap.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://store.example/item/1"), opened.data)

        // Pull to refresh loads again and stops its spinner
        pull(activity.binding.swipeRefresh)
        waitUntil { list.childCount == 2 && !activity.binding.swipeRefresh.isRefreshing }

        activity.binding.backButton.performClick()
        // isFinishing is true once the back button has called finish.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noProvidersShowsTheEmptyViewAndAFailureTheErrorBar() {
        val empty = start(12)
        waitUntil { empty.binding.empty.isShown }
        // The list's container is hidden while the empty view shows.
        assertFalse(empty.binding.swipeRefresh.isShown)

        val error = empty.getString(R.string.error_generic)
        // An unknown post is a 404
        val missing = start(999)
        // Searching the decor view also finds text that is outside the binding's root but in the
        // same window.
        waitUntil { visibleTexts(missing.window.decorView).contains(error) }
        assertFalse(missing.binding.empty.isShown)
        assertEquals(0, missing.binding.recyclerView.childCount)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            Backend.url
        }
    }
}
