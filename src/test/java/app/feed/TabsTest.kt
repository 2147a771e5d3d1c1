/*
 * Robolectric tests of MainActivity's list tabs (movies, series, search and My List), driven
 * through the bottom navigation and the fragments' views. Small helpers read a fragment's
 * recycler, item count, titles, progress view, swipe layout and running coroutines. rebuildsOnPull
 * and opensDetails bundle the checks the tabs share. The last test waits until every start-up load
 * has ended, makes one load per tab fail with the backend offline, then feeds ActivityStateHandler
 * hand-built load states to check the progress, the no_results bar and My List's empty view.
 */
package app.feed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.ActivityStateHandler
import com.android.app.R
import com.android.app.design.activities.DetailsActivity
import com.android.app.design.activities.MainActivity
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Backend
import testing.pull
import testing.visibleTexts
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    /**
     * Lazy, so the activity is built at its first use. JUnit makes a new test instance per test
     * method, so each test gets its own activity.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val a get() = controller.get()

    /** Starts the app and selects the tab through the bottom navigation. */
    private fun tab(item: Int) = a.binding.bottomNavigation.findViewById<View>(item).performClick()
    /**
     * Every tab fragment is looked up through the same id, R.id.recycler.
     */
    private fun list(f: Fragment) = f.requireView().findViewById<RecyclerView>(R.id.recycler)
    private fun count(f: Fragment) = list(f).adapter?.itemCount ?: 0
    /**
     * The cast needs a PostsAdapter; snapshot() lists the loaded items, whether on screen or not.
     */
    private fun titles(f: Fragment) = (list(f).adapter as PostsAdapter).snapshot().items.map { it.title }
    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as no progress.
     */
    private fun progress(f: Fragment) = f.requireView().findViewById<View>(R.id.progress).visibility == View.VISIBLE
    private fun shows(text: Int) = a.getString(text) in visibleTexts(a.window.decorView)
    private fun swipe(f: Fragment) = f.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
    /** The coroutines running in the fragment's scope and its view's: a rebuilt list leaves one collection. */
    private fun collections(f: Fragment) =
        listOf(f.lifecycleScope, f.viewLifecycleOwner.lifecycleScope).sumOf { s -> s.coroutineContext.job.children.count { it.isActive } }

    /** Waits for the bar with this text and closes it with a tap. */
    private fun closeBar(text: Int) {
        // The bar can appear some time after the failing load starts, so wait for its text first.
        waitUntil { shows(text) }
        // The click goes to the view two levels above the snackbar text, and the wait below checks
        // that the text is then gone.
        a.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text).let {
            (it.parent.parent as View).performClick()
        }
        waitUntil { !shows(text) }
    }

    /** Pulls the list: a new adapter replaces the old one, and one paging collection is left running. */
    private fun rebuildsOnPull(f: Fragment, loaded: () -> Boolean) {
        // Kept so the pull can be shown to swap the adapter at once, before any page has loaded.
        val first = list(f).adapter
        pull(swipe(f))
        assertNotSame(first, list(f).adapter)
        waitUntil { loaded() && !swipe(f).isRefreshing }
        // One active child across both scopes means the old list's paging collection was
        // cancelled, not left running beside the new one.
        assertEquals(1, collections(f))
    }

    private fun opensDetails(f: Fragment, postId: Int) {
        // Position 0 must already be bound, which is why callers wait for it or scroll back first.
        list(f).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(postId, intent.getIntExtra("POST_ID", 0))
    }

    @Test
    fun moviesLoadTheNextPageOnScrollRebuildOnPullAndOpenDetails() {
        tab(R.id.movies)
        val f = a.moviesFragment
        // The first page gives at least five items. Scrolling to the last one asks for the next
        // page, after which the list holds eight.
        waitUntil { count(f) >= 5 }
        list(f).scrollToPosition(count(f) - 1)
        waitUntil { count(f) == 8 }
        // These are the titles of movie ids 1 and 2, matching their titles on the home screen.
        assertEquals(listOf("رحلة البحر", "Desert Road"), titles(f).take(2))
        list(f).scrollToPosition(0)
        waitUntil { list(f).findViewHolderForAdapterPosition(0) != null }
        rebuildsOnPull(f) { count(f) >= 5 }
        // Position 0 of movies is post 1, matching the first title above.
        opensDetails(f, 1)
    }

    @Test
    fun seriesShowTheSeriesAndRebuildOnPull() {
        tab(R.id.series)
        val f = a.seriesFragment
        // Four series: by their home titles, ids 3, 5, 8 and 11. Id 3 is the featured post, which
        // opensDetails expects below.
        waitUntil { count(f) == 4 }
        assertEquals(listOf("أسرار البحر", "Desert Wind", "بيت العائلة", "حكايات المساء"), titles(f))
        rebuildsOnPull(f) { count(f) == 4 }
        opensDetails(f, 3)
    }

    @Test
    fun searchRunsTheTrimmedQueryAfterTheDelay() {
        tab(R.id.search)
        val f = a.searchFragment
        // The field's text is trimmed into query at once, while the search itself waits, so the
        // progress shows before any result.
        f.binding.searchField.setText("  desert ")
        assertEquals("desert", f.query)
        assertTrue(progress(f))
        waitUntil { count(f) == 2 }
        // "desert" matches ids 2 and 5 in ApiClientTest; here the list order is Desert Road (2),
        // then Desert Wind (5).
        assertEquals(listOf("Desert Road", "Desert Wind"), titles(f))
        opensDetails(f, 2)
        f.binding.searchField.setText("zzz")
        // A query with no match leaves zero items and shows the no_results text.
        waitUntil { count(f) == 0 && shows(R.string.no_results) }
    }

    @Test
    fun myListShowsTheAddedPostsAndTheClearEmptiesIt() {
        tab(R.id.my_list)
        val f = a.myListFragment
        val b = f.binding
        // My List starts empty: the empty view shows and the list's text does not.
        waitUntil { b.empty.isShown && !b.text.isShown }
        for (id in listOf(2, 5)) {
            runBlocking { a.userDataViewModel.addToMyList(id) }
            // Each pass adds one id and runs a full pause-to-resume cycle. The list then holds
            // only that post, because the previous pass cleared it.
            controller.pause().stop().restart().start().resume()
            waitUntil { count(f) == 1 && b.list.isShown && b.text.isShown && !b.empty.isShown }
            // One collection after each reload shows the earlier one was not left running.
            assertEquals(1, collections(f))
            opensDetails(f, id)
            // The clear runs at once; checked before a later load state of the list can show it again.
            b.textView.performClick()
            assertTrue(b.empty.isShown && !b.list.isShown && !b.text.isShown)
            // The clear also empties the stored list, not only the views.
            assertEquals(emptyList<Int>(), runBlocking { a.userDataViewModel.getMyList() })
        }
    }

    /** Kinds 2 to 5: a load shows the progress, a failure error_generic, an empty end no_results (My List: its empty view). */
    @Test
    fun loadStatesShowProgressFailuresAndEmptyLists() {
        // The numbers are the kinds given to ActivityStateHandler below, each paired with its
        // tab's fragment.
        val tabs = listOf(2 to a.moviesFragment, 5 to a.seriesFragment, 3 to a.myListFragment, 4 to a.searchFragment)
        // Every start-up load (config, home, each tab's pages) has ended, so only the pulls below fail.
        waitUntil {
            a.viewModel.state.value?.data != null && a.homeFragment.binding.emptyView.isShown &&
                count(a.moviesFragment) >= 5 && count(a.seriesFragment) == 4 && !progress(a.moviesFragment) &&
                !progress(a.seriesFragment) && a.myListFragment.binding.empty.visibility == View.VISIBLE
        }
        Backend.offline {
            for ((_, f) in tabs) {
                // Search is not pulled here; a new query starts its failing load instead.
                if (f is SearchFragment) f.binding.searchField.setText("desert") else pull(swipe(f))
                closeBar(R.string.error_generic)
                // After the failure, no progress may remain, and outside search no refresh spinner
                // either.
                assertFalse(progress(f) || f !is SearchFragment && swipe(f).isRefreshing)
            }
        }
        fun states(refresh: LoadState, append: LoadState) =
            CombinedLoadStates(refresh, append, append, LoadStates(refresh, append, append))
        for ((kind, f) in tabs) {
            // Each state goes straight to a new handler for the tab: refresh loading, then append
            // loading, then refresh done with the append end reached.
            ActivityStateHandler(kind, f)(states(LoadState.Loading, LoadState.NotLoading(false)))
            assertTrue(progress(f))
            ActivityStateHandler(kind, f)(states(LoadState.NotLoading(false), LoadState.Loading))
            assertTrue(progress(f))
            ActivityStateHandler(kind, f)(states(LoadState.NotLoading(false), LoadState.NotLoading(true)))
            assertFalse(progress(f))
            // The handler is judged on the states alone: My List shows its empty view, and the
            // other tabs show a no_results bar, which is then closed.
            if (f is IdListFragment) assertTrue(f.binding.empty.visibility == View.VISIBLE) else closeBar(R.string.no_results)
        }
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
