/*
 * Drives DetailsActivity under Robolectric, opening posts by id through the POST_ID extra. The
 * data comes from Backend, which the class touches once before its tests. It checks the shown text
 * and labels, the expanding description, related posts, the my-list buttons, sharing and one-time
 * messages. It also checks the buttons that lead to servers, episodes and providers. open waits
 * until the content layout is shown, so every test starts from a loaded post. Expected strings are
 * the values Backend returns for each id.
 */
package com.android.app.design.activities

import android.content.ComponentName
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.servers.MessageFragment
import app.servers.PlayerConfigFragment
import com.android.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class DetailsActivityTest {
    /**
     * setup takes the activity through create, start and resume with an intent that carries only
     * POST_ID.
     */
    private fun start(id: Int): DetailsActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DetailsActivity::class.java).putExtra("POST_ID", id)
        return Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
    }

    /**
     * setup returns before the post has loaded; the wait ends once the content layout is shown.
     */
    private fun open(id: Int) = start(id).also { a -> waitUntil { a.binding.contentLayout.isShown } }

    /**
     * Matches whole visible texts, not substrings.
     */
    private fun shows(a: DetailsActivity, text: String) = visibleTexts(a.window.decorView).contains(text)

    @Test
    fun contentShowsThePostItsRelatedPostsAndReloadsOnPull() {
        val a = open(1)
        val b = a.binding
        assertFalse(b.progressBar.isShown)
        listOf("رحلة البحر", "فيلم", "مترجم", "بحّار شاب يعبر البحر بحثاً عن أبيه.").forEach { assertTrue(it, shows(a, it)) }
        // Robolectric runs view animations to their end at once: the fade is recorded as started.
        waitUntil { shadowOf(b.posterImage).animations.isNotEmpty() }
        // The collapsed description is capped at 4 lines, and each click toggles between 4 and
        // 1000.
        assertEquals(4, b.descriptionText.maxLines)
        b.descriptionText.performClick()
        assertEquals(1000, b.descriptionText.maxLines)
        b.descriptionText.performClick()
        assertEquals(4, b.descriptionText.maxLines)
        // The related list has four entries, and the one at index 1 opens post 4 in a new
        // DetailsActivity.
        waitUntil { b.servers.childCount == 4 }
        assertTrue(b.relatedSection.isShown)
        b.servers.getChildAt(1).performClick()
        val related = shadowOf(a).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, related.component!!.className)
        assertEquals(4, related.getIntExtra("POST_ID", 0))
        // pull starts a swipe refresh. The wait needs the related list back to four items, the
        // content shown again and the refresh indicator stopped.
        pull(a.binding.swipeRefresh)
        waitUntil { a.relatedAdapter.itemCount == 4 && b.contentLayout.isShown && !b.swipeRefresh.isRefreshing }
    }

    @Test
    fun labelsFollowTypeAndLanguageAndAnErrorHidesTheContent() {
        // Post 4 has neither translation label nor description, so both are hidden. Post 5 shows
        // both its type and its language labels.
        val plain = open(4)
        assertFalse(plain.binding.translationContainer.isShown)
        assertFalse(plain.binding.descriptionText.isShown)
        val series = open(5)
        assertTrue(shows(series, "مسلسل") && shows(series, "مدبلج"))
        // Inside Backend.offline the reload fails. The error text appears, the content is hidden
        // and the refresh indicator stops.
        Backend.offline {
            pull(series.binding.swipeRefresh)
            waitUntil { shows(series, series.getString(R.string.error_has_occurred)) }
            assertFalse(series.binding.contentLayout.isShown)
            assertFalse(series.binding.swipeRefresh.isRefreshing)
        }
    }

    @Test
    fun myListButtonsAddAndRemoveThePost() {
        val a = open(1)
        val b = a.binding
        assertTrue(b.addButton.isShown && !b.removeButton.isShown)
        // Adding shows the add snackbar and swaps the buttons. The id is stored, so a new activity
        // for the same post opens with the remove button showing.
        b.addButton.performClick()
        waitUntil { shows(a, a.getString(R.string.snackbar_add)) }
        assertTrue(b.removeButton.isShown && !b.addButton.isShown)
        assertEquals(listOf(1), runBlocking { a.viewModel.getMyList() })
        assertTrue(open(1).binding.removeButton.isShown)
        // Removal goes through the first activity, whose binding b is still live after the second
        // one was opened.
        b.removeButton.performClick()
        waitUntil { shows(a, a.getString(R.string.snackbar_remove)) }
        assertTrue(b.addButton.isShown && !b.removeButton.isShown)
        assertEquals(emptyList<Int>(), runBlocking { a.viewModel.getMyList() })
    }

    @Test
    fun shareSendsThePostThroughAChooser() {
        val a = open(1)
        a.binding.shareButton.performClick()
        // Sharing goes through a chooser; the inner intent's text is the title, a space, then the
        // post link.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("رحلة البحر https://app.example/p/1", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun thePostsMessagesShowOnceEach() {
        // Post 7 carries a message shown as a MessageFragment tagged "post-" plus the post id.
        // Closing it leaves the activity open, and opening the same post again does not bring it
        // back.
        val a = open(7)
        waitUntil { a.supportFragmentManager.findFragmentByTag("post-7") != null }
        val dialog = a.supportFragmentManager.findFragmentByTag("post-7") as MessageFragment
        assertTrue(visibleTexts(dialog.requireView()).contains("هذا الفيلم نسخة تجريبية."))
        dialog.binding.closeButton.performClick()
        waitUntil { a.supportFragmentManager.findFragmentByTag("post-7") == null }
        assertFalse(a.isFinishing)
        val again = open(7)
        // waitUntil { true } only lets pending work run, so the absence below is checked after the
        // load has had its turn.
        waitUntil { true }
        assertNull(again.supportFragmentManager.findFragmentByTag("post-7"))
    }

    @Test
    fun actionButtonsOpenServersEpisodesAndProviders() {
        // For movie 1 the primary button opens the SERVERS sheet with its server names. For series
        // 3 the primary and secondary buttons start EpisodesActivity and ProvidersActivity, each
        // with the post's id and title.
        val movie = open(1)
        movie.binding.primaryButton.performClick()
        waitUntil { movie.supportFragmentManager.findFragmentByTag("SERVERS")?.view?.let { visibleTexts(it).contains("سيرفر 2") } == true }
        val series = open(3)
        for ((button, screen) in listOf(series.binding.primaryButton to EpisodesActivity::class.java,
                series.binding.secondaryButton to ProvidersActivity::class.java)) {
            button.performClick()
            val started = shadowOf(series).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            assertEquals(3, started.getIntExtra("POST_ID", 0))
            assertEquals("أسرار البحر", started.getStringExtra("POST_TITLE"))
        }
    }

    @Test
    fun aChosenServerStartsThePlayerOrDescribesIt() {
        // As on a device, starting a component that is not installed throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // With checkActivities on, the player is not installed until addActivityIfNotPresent
        // registers it below.
        val a = open(1)
        a.binding.primaryButton.performClick()
        val fm = a.supportFragmentManager
        // A lambda, so each call looks the sheet up again instead of keeping a view from before it
        // existed.
        val rows = { fm.findFragmentByTag("SERVERS")?.view?.findViewById<RecyclerView>(R.id.rv_servers) }
        waitUntil { rows()?.childCount == 2 }
        rows()!!.getChildAt(1).performClick()
        // Without the player, the click opens a PlayerConfigFragment tagged with the post id. It
        // describes the player and loads its icon, and nothing is added to continue watching.
        waitUntil { fm.findFragmentByTag("1")?.view != null }
        val config = fm.findFragmentByTag("1") as PlayerConfigFragment
        val texts = visibleTexts(config.requireView())
        assertTrue(texts.containsAll(listOf("Example Player", "مشغل خارجي للفيديو، ثبّته لتبدأ المشاهدة.", "تثبيت المشغل")))
        waitUntil { (config.binding.iconView as ImageView).drawable != null }
        assertEquals(emptyList<Int>(), runBlocking { a.viewModel.getContinueWatching() })

        // Once the player is registered, the same row starts it with that server's video_url. The
        // activity then finishes and post 1 is recorded in continue watching.
        val player = ComponentName("com.example.player", "com.example.player.PlayerActivity")
        shadowOf(a.packageManager).addActivityIfNotPresent(player)
        rows()!!.getChildAt(1).performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(player, started.component)
        assertEquals("https://media.example/v/1b.mp4", started.getStringExtra("video_url"))
        waitUntil { a.isFinishing }
        assertEquals(listOf(1), runBlocking { a.viewModel.getContinueWatching() })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            Backend.url
        }
    }
}
