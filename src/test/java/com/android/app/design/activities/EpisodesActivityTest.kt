/*
 * Drives EpisodesActivity for a post id and title. It checks which season shows, the saved one or
 * else the first, along with progress, failures and the season picker. It also checks what an
 * episode's server does once chosen. The saved season is written and read through a
 * UserDataViewModel over the app's injected repository. A season saved here is the one the next
 * opened activity shows. Episode numbers are read from the recycler's attached view holders, so
 * only laid-out rows count.
 */
package com.android.app.design.activities

import android.content.ComponentName
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.userdata.UserDataViewModel
import com.android.app.AppClass
import com.android.app.R
import di.AppComponent
import java.net.InetAddress
import java.net.ServerSocket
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
import org.robolectric.android.controller.ActivityController
import testing.Backend
import testing.visibleTexts
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class EpisodesActivityTest {
    /**
     * A getter, so each use fetches the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AppClass
    /**
     * Built anew on each access over the repository taken from the app's generated component, cast
     * to AppComponent.
     */
    private val userData get() = UserDataViewModel((app.generatedComponent() as AppComponent).userDataRepository)

    /** The screen as the details' episodes button opens it. */
    private fun open(id: Int): ActivityController<EpisodesActivity> = Robolectric.buildActivity(
        EpisodesActivity::class.java,
        Intent(app, EpisodesActivity::class.java).putExtra("POST_ID", id).putExtra("POST_TITLE", "T$id"),
    ).setup()

    /**
     * Reads the number text of each attached child in order, e.g. three rows give "1", "2", "3".
     */
    private fun numbers(a: EpisodesActivity) = a.binding.recycler.let { r ->
        (0 until r.childCount).map { (r.getChildViewHolder(r.getChildAt(it)) as adapters.EpisodeListAdapter.ViewHolder).number.text.toString() }
    }

    /**
     * Any attached row counts as loaded.
     */
    private fun loaded(a: EpisodesActivity) = a.binding.recycler.childCount > 0

    /**
     * True once the episodes_error text is among the visible texts, which is how the failure
     * shows.
     */
    private fun snackbar(a: EpisodesActivity) = visibleTexts(a.window.decorView).contains(a.getString(R.string.episodes_error))

    /**
     * Page title, season title and episode numbers, compared together in the assertions.
     */
    private fun season(a: EpisodesActivity) =
        Triple(a.binding.title.text.toString(), a.binding.seasonTitle.text.toString(), numbers(a))

    @Test
    fun seasonsShowTheSavedSeasonOrTheFirstAndProgressAndFailuresShowTheSnackbar() {
        // A saved index out of range falls back to the first season.
        runBlocking { userData.setSelectedSeason(3, 7) }
        // Index 7 is saved for post 3, which has two seasons, so season 1 shows with episodes 1 to
        // 3.
        val series = open(3).get()
        waitUntil { loaded(series) }
        assertEquals(Triple("T3", "الموسم 1", listOf("1", "2", "3")), season(series))
        assertTrue(series.binding.seasonCard.isShown)
        assertFalse(series.binding.progress.isShown || snackbar(series))

        // A movie has no seasons.
        val movie = open(1).get()
        // Post 1 has no seasons, so the error shows and the season card stays hidden.
        waitUntil { snackbar(movie) }
        assertFalse(movie.binding.seasonCard.isShown)

        // The saved season has no episodes.
        runBlocking { userData.setSelectedSeason(11, 1) }
        // Post 11 with saved index 1 gives a season with no episodes, which also ends in the
        // error.
        val empty = open(11).get()
        waitUntil { snackbar(empty) }

        // A backend that does not answer: progress while loading, then the failure.
        val port = Backend.url.substringAfterLast(':').substringBefore('/').toInt()
        // The port was cut from Backend.url as the text after the last colon up to the next slash;
        // ":8080/" gives 8080.
        Backend.offline {
            // The socket is bound on loopback but nothing reads from it, so the request gets no
            // answer and progress stays shown. use closes it once progress is seen, after which
            // the load fails and progress and season card are hidden.
            val failed = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")).use {
                open(5).get().also { a -> waitUntil { a.binding.progress.isShown } }
            }
            waitUntil { snackbar(failed) }
            assertFalse(failed.binding.progress.isShown || failed.binding.seasonCard.isShown)
        }
    }

    @Test
    fun thePickerShowsTheSeasonsAndAChoiceShowsItsEpisodesAndIsKeptWhileCloseChangesNothing() {
        val a = open(3).get()
        waitUntil { loaded(a) }
        // Clicks the season card, waits for the dialog tagged pickerDialog, and returns it with
        // its options group.
        fun picker(): Pair<DialogFragment, RadioGroup> {
            a.binding.card.performClick()
            waitUntil { a.supportFragmentManager.findFragmentByTag("pickerDialog") != null }
            val dialog = a.supportFragmentManager.findFragmentByTag("pickerDialog") as DialogFragment
            return dialog to dialog.requireView().findViewById(R.id.options)
        }
        // A var so the second opening can reassign options.
        var (dialog, options) = picker()
        val buttons = (0 until options.childCount).map { options.getChildAt(it) as RadioButton }
        assertEquals(listOf("الموسم 1", "الموسم 2"), buttons.map { it.text.toString() })
        // The shown season is the checked option. Close dismisses without changing title, season
        // or episodes.
        assertEquals(listOf(true, false), buttons.map { it.isChecked })
        dialog.requireView().findViewById<android.view.View>(R.id.close).performClick()
        waitUntil { a.supportFragmentManager.findFragmentByTag("pickerDialog") == null }
        assertEquals(Triple("T3", "الموسم 1", listOf("1", "2", "3")), season(a))

        options = picker().second
        // The second option dismisses the dialog and loads season 2's two episodes. selectedIndex
        // becomes 1, and a new activity for post 3 opens on that season.
        options.getChildAt(1).performClick()
        waitUntil { numbers(a).size == 2 }
        assertNull(a.supportFragmentManager.findFragmentByTag("pickerDialog"))
        assertEquals(Triple("T3", "الموسم 2", listOf("1", "2")), season(a))
        assertEquals(1, a.selectedIndex)

        // Coming back to this series shows the chosen season.
        val again = open(3).get()
        waitUntil { loaded(again) }
        assertEquals(Triple("T3", "الموسم 2", listOf("1", "2")), season(again))
    }

    @Test
    fun anEpisodeShowsItsServersAndAServerStartsThePlayerOrShowsItsConfigThenTheEpisodeIsSeen() {
        // Starting an activity that the package manager does not know now throws, so the player is
        // absent until added below.
        shadowOf(app).checkActivities(true)
        val controller = open(3)
        val a = controller.get()
        waitUntil { loaded(a) }
        // The first episode opens the SERVERS sheet, which lists two servers.
        a.binding.recycler.getChildAt(0).performClick()
        waitUntil { a.supportFragmentManager.findFragmentByTag("SERVERS") != null }
        val sheet = a.supportFragmentManager.findFragmentByTag("SERVERS") as DialogFragment
        val servers = sheet.requireView().findViewById<RecyclerView>(R.id.rv_servers)
        waitUntil { servers.childCount == 2 }
        assertEquals(listOf("سيرفر 1", "سيرفر 2"), visibleTexts(servers))

        // No player app: its config shows, nothing is recorded.
        servers.getChildAt(1).performClick()
        // With no player, the click opens a fragment tagged with the post id "3" instead, starts
        // nothing and records nothing.
        waitUntil { a.supportFragmentManager.findFragmentByTag("3") != null }
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(runBlocking { userData.getContinueWatching() }.isEmpty())

        // With the player: it starts with the server's url, the series goes to Continue Watching.
        val player = ComponentName("com.example.player", "com.example.player.PlayerActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(player)
        servers.getChildAt(1).performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(player, started.component)
        assertEquals("https://media.example/e/301b.mp4", started.getStringExtra("video_url"))
        // The continue-watching write is waited for, not read once, since it lands after the click
        // returns.
        waitUntil { runBlocking { userData.getContinueWatching() } == listOf(3) }

        // Back on the list, the played episode has its mark.
        controller.pause().stop().restart().start().resume()
        // The lifecycle is cycled through pause, stop, restart, start and resume, as when coming
        // back from the player, and the list is rebuilt with three rows.
        waitUntil { a.binding.recycler.childCount == 3 }
        // Looked up by adapter position so the order is episodes 1 to 3; only the played first
        // episode shows its seen mark.
        val seen = (0 until 3).map {
            (a.binding.recycler.findViewHolderForAdapterPosition(it) as adapters.EpisodeListAdapter.ViewHolder).seen.isShown
        }
        assertEquals(listOf(true, false, false), seen)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            Backend.url
        }
    }
}
