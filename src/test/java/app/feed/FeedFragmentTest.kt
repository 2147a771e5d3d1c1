/*
 * Robolectric tests of MainActivity's Home tab against the test backend. Each test starts the
 * activity through home(), which waits until the home list has items, then checks one of these:
 * the featured post, the post list, the continue-watching row, or pull-to-refresh with the backend
 * offline. assertOpensDetails reads the next started intent to check that a tap opens
 * DetailsActivity with the right POST_ID. The companion reads Backend.url once before any test,
 * and discards the value.
 */
package app.feed

import android.app.Activity
import android.view.animation.AlphaAnimation
import com.android.app.R
import com.android.app.design.activities.DetailsActivity
import com.android.app.design.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.Backend
import testing.pull
import testing.visibleTexts
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {
    /**
     * Set by home() in each test; later steps pause, resume and read the activity through it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Starts the app on its Home tab and waits for the home response. */
    private fun home(): FeedBinding {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val binding = controller.get().homeFragment.binding
        // A missing adapter counts as zero items, so this waits until the home response has filled
        // the list.
        waitUntil { (binding.recycler.adapter?.itemCount ?: 0) > 0 }
        return binding
    }

    private fun assertOpensDetails(activity: Activity, postId: Int) {
        // nextStartedActivity removes the intent it returns, so each tap is checked once and in
        // order.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, intent.component!!.className)
        // The default 0 makes a missing extra fail the comparison instead of throwing.
        assertEquals(postId, intent.getIntExtra("POST_ID", 0))
    }

    @Test
    fun featuredPostShowsItsPosterTitleAndLabelsAndItsButtonOpensDetails() {
        val binding = home()
        // Glide sets the poster and its listener starts the fade on the same view.
        waitUntil { binding.posterImage.drawable != null }
        // single() also fails if a second animation was started on the poster.
        assertTrue(shadowOf(binding.posterImage).animations.single() is AlphaAnimation)
        assertEquals("أسرار البحر", binding.titleText.text.toString())
        assertEquals("مسلسل", binding.typeText.text.toString())
        assertTrue(binding.labelContainer.isShown)
        assertEquals("مترجم", binding.labelText.text.toString())
        binding.actionButton.performClick()
        assertOpensDetails(controller.get(), 3)
    }

    @Test
    fun homePostsAreListedAndATapOpensThePost() {
        val binding = home()
        // visibleTexts gives two texts per item, title then type label, as the continue-watching
        // check below shows. Keeping the even indices leaves the six titles in order.
        assertEquals(
            listOf("رحلة البحر", "Desert Wind", "Desert Road", "بيت العائلة", "مدينة الضباب", "حكايات المساء"),
            visibleTexts(binding.recycler).filterIndexed { i, _ -> i % 2 == 0 },
        )
        // Position 1 holds the second home post, id 5, as the home ids 1, 5, 2, 8, 6, 11 in
        // ApiClientTest show.
        binding.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertOpensDetails(controller.get(), 5)
    }

    @Test
    fun continueWatchingShowsTheEmptyViewThenTheStartedPostsAfterResume() {
        val binding = home()
        // Nothing has been recorded as watched yet, so the row starts in its empty state.
        waitUntil { binding.emptyView.isShown }
        // An empty row hides its own header, not the featured post's button.
        assertFalse(binding.cwHeader.isShown || binding.cwList.isShown)
        assertTrue(binding.actionButton.isShown)
        // Recorded as the details and episodes screens do; the row reloads on the next resume.
        val userData = controller.get().userDataViewModel
        // Added as 8 then 2, and the row below lists them in that order: the titles at home
        // positions 3 and 2, which are ids 8 and 2.
        runBlocking { userData.addToContinueWatching(8); userData.addToContinueWatching(2) }
        controller.pause().resume()
        waitUntil { binding.cwList.isShown }
        assertTrue(binding.cwHeader.isShown)
        assertFalse(binding.emptyView.isShown)
        assertEquals(listOf("بيت العائلة", "مسلسل", "Desert Road", "فيلم مدبلج"), visibleTexts(binding.cwList))
    }

    @Test
    fun pullReloadsTheHomeAndAFailedLoadShowsTheErrorViewUntilALoadSucceeds() {
        val binding = home()
        val first = binding.recycler.adapter
        pull(binding.swipeRefresh)
        // A new adapter with six items and a stopped spinner shows that the reload finished, not
        // only that it started.
        waitUntil { binding.recycler.adapter !== first && binding.recycler.adapter!!.itemCount == 6 && !binding.swipeRefresh.isRefreshing }
        assertFalse(binding.errorView.isShown)
        val message = controller.get().getString(R.string.feed_error_body)
        // The wait stays inside the block, so the load fails while the backend is still offline.
        Backend.offline {
            pull(binding.swipeRefresh)
            waitUntil { binding.errorView.isShown && message in visibleTexts(controller.get().window.decorView) }
        }
        // A failed load must also stop the refresh spinner.
        assertFalse(binding.swipeRefresh.isRefreshing)
        val failed = binding.recycler.adapter
        pull(binding.swipeRefresh)
        // Same wait as after the first pull: a successful load after a failure hides the error
        // view again.
        waitUntil { binding.recycler.adapter !== failed && binding.recycler.adapter!!.itemCount == 6 && !binding.swipeRefresh.isRefreshing }
        assertFalse(binding.errorView.isShown)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Only the side effect of reading the property is needed.
            Backend.url
        }
    }
}
