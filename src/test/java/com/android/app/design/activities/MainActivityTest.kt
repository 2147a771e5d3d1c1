/*
 * Drives MainActivity through tab switching and back navigation, launch extras and opened pushes.
 * It also covers config messages, the launch-counted rating prompt, the config error bar and the
 * home notice box. State that outlives an activity sits in the user_data shared preferences, which
 * the tests read directly. waitFor advances the main looper's clock 100 ms per check so delayed
 * work runs. Dialogs are found by their fragment tags.
 */
package com.android.app.design.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.servers.AppInfoFragment
import app.servers.MessageFragment
import app.servers.RatingFragment
import com.android.app.R
import com.android.app.StartApp
import com.android.app.data.models.Message
import com.android.app.data.networking.responses.ConfigResponse
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import org.json.JSONObject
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
import java.time.Duration
import kotlinx.coroutines.runBlocking
import state.Resource
import testing.Backend
import testing.visibleTexts
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences file whose MESSAGE_SEEN_ keys, LAUNCH_COUNT and HAS_RATED are read below.
     */
    private val prefs get() = app.getSharedPreferences("user_data", 0)
    private fun main() = Intent(app, MainActivity::class.java)
    /**
     * Each call sets up a new activity; later ones in a test see what earlier ones stored.
     */
    private fun start(intent: Intent = main()) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    /**
     * Taken from the application's shadow, so starts from any activity or from the push handler
     * are seen in order. It returns null once none is left.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity
    /** Waits as [waitUntil] does, letting the main thread's clock run so delays elapse. */
    private fun waitFor(condition: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }
    /**
     * Null when no fragment has the tag; a tagged fragment that is not a DialogFragment throws on
     * the cast.
     */
    private fun MainActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun eachTabShowsItsContainerAloneAndBackGoesHomeThenCloses() {
        val a = start().get()
        val nav = a.binding.bottomNavigation
        val tabs = mapOf(R.id.home to a.homeFragment, R.id.movies to a.moviesFragment, R.id.series to a.seriesFragment,
            R.id.search to a.searchFragment, R.id.my_list to a.myListFragment)
        // Clicking each of the five items makes its fragment current and leaves only that
        // fragment's container visible.
        for ((item, fragment) in tabs) {
            nav.findViewById<View>(item).performClick()
            assertEquals(fragment, a.currentFragment)
            assertEquals(listOf(fragment), tabs.values.filter { (it.requireView().parent as View).visibility == View.VISIBLE })
        }
        // The loop ends on my_list. The first back returns home without finishing, and the second
        // finishes the activity.
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals(a.homeFragment, a.currentFragment)
        assertTrue((a.homeFragment.requireView().parent as View).isShown)
        assertFalse(a.isFinishing)
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun launchExtrasOpenOncePerTask() {
        // OPEN_POST starts DetailsActivity with that id, and recreating the activity does not
        // start it again.
        val c = start(main().putExtra("OPEN_POST", 7))
        val details = nextStarted()
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(7, details.getIntExtra("POST_ID", 0))
        c.recreate()
        assertNull(nextStarted())
        // With both extras, only the VIEW intent for the link is started, with no details screen
        // after it.
        start(main().putExtra("OPEN_WEB_URL", "https://x.example/a").putExtra("OPEN_POST", 7))
        val link = nextStarted()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://x.example/a", link.dataString)
        assertNull(nextStarted())
    }

    @Test
    fun anOpenedPushStartsMainWithItsPostOrLink() {
        // Reads by reflection the handler held in OneSignal's private static
        // notificationOpenedHandler field.
        val field = OneSignal::class.java.getDeclaredField("notificationOpenedHandler").apply { isAccessible = true }
        val handler = field.get(null) as OneSignal.OSNotificationOpenedHandler
        fun open(data: JSONObject): Intent {
            // Only getAdditionalData is overridden, and each opened push must start MainActivity.
            val notification = object : OSNotification() { override fun getAdditionalData() = data }
            handler.notificationOpened(OSNotificationOpenedResult(notification, null))
            return nextStarted().also { assertEquals(MainActivity::class.java.name, it.component!!.className) }
        }
        // post_id 9 makes MainActivity start details with POST_ID 9, and url makes it start an
        // intent with that link as data.
        start(open(JSONObject().put("post_id", 9)))
        assertEquals(9, nextStarted().getIntExtra("POST_ID", 0))
        start(open(JSONObject().put("url", "https://x.example/n")))
        assertEquals("https://x.example/n", nextStarted().dataString)
    }

    @Test
    fun configMessagesShowUntilSeenAndAForcedOneHasNoClose() {
        val a = start().get()
        // The config holds messages tagged welcome and notice. Closing welcome stores its seen
        // flag, while notice's action dismisses it without one. The next launch therefore shows
        // notice again but not welcome.
        waitFor { a.dialog("welcome") != null && a.dialog("notice") != null }
        val welcome = a.dialog("welcome") as MessageFragment
        assertEquals(listOf("أهلاً بك", "مرحباً بك في التطبيق.", "حسناً"), visibleTexts(welcome.requireView()))
        welcome.binding.closeButton.performClick()
        (a.dialog("notice") as MessageFragment).binding.actionButton.performClick()
        waitFor { a.dialog("welcome") == null && a.dialog("notice") == null }
        assertTrue(prefs.getBoolean("MESSAGE_SEEN_welcome", false))
        assertFalse(prefs.contains("MESSAGE_SEEN_notice"))

        val b = start().get()
        waitFor { b.dialog("notice") != null }
        assertNull(b.dialog("welcome"))
        // The seventh argument is force. Set into the state LiveData, this message shows with its
        // close button gone.
        val forced = Message("f", "t", "m", "", "", "a", true, false)
        (b.viewModel.state as MutableLiveData).value = Resource(false, ConfigResponse(listOf(forced)), null)
        waitFor { b.dialog("f") != null }
        assertEquals(View.GONE, (b.dialog("f") as MessageFragment).binding.closeButton.visibility)
    }

    @Test
    fun ratingPromptOnEveryIntervalthLaunchUntilRated() {
        // Each launch raises LAUNCH_COUNT, here to 2, 3 and 4. The rating dialog shows only at the
        // third launch, and its action stores HAS_RATED.
        for (launch in 1..3) {
            val a = start().get()
            waitFor { prefs.getInt("LAUNCH_COUNT", 0) == launch + 1 }
            assertEquals(launch == 3, a.dialog("قيّم التطبيق") != null)
            if (launch == 3) {
                (a.dialog("قيّم التطبيق") as RatingFragment).binding.actionButton.performClick()
                waitFor { prefs.getBoolean("HAS_RATED", false) }
            }
        }
        val a = start().get()
        waitFor { a.dialog("notice") != null }
        // Once rated, a further launch leaves the count at 4 and shows no prompt.
        assertEquals(4, prefs.getInt("LAUNCH_COUNT", 0))
        assertNull(a.dialog("قيّم التطبيق"))
    }

    @Test
    fun aFailedConfigShowsTheErrorBarATapDismisses() {
        val a = start().get()
        // The first config load must finish, with home loaded and notice shown, before the offline
        // reload.
        waitFor { StartApp.homeLoaded(a) && a.dialog("notice") != null }
        val error = a.getString(R.string.error_generic)
        Backend.offline {
            // loadConfig run offline shows error_generic in a snackbar. A click on its layout, two
            // parents above the text view, dismisses it.
            runBlocking { a.viewModel.loadConfig() }
            waitUntil { error in visibleTexts(a.window.decorView) }
        }
        (a.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text).parent.parent as View).performClick()
        waitUntil { error !in visibleTexts(a.window.decorView) }
    }

    @Test
    fun theHomeNoticeHidesTheNavigationUntilClosedForGood() {
        val a = start().get()
        // The notice box shows on launch and hides the bottom navigation while shown. Its button
        // closes it and brings the navigation back, and a later launch keeps it closed.
        val box = a.homeFragment.binding.bottomNoticeBox
        waitFor { box.isShown }
        assertFalse(a.binding.bottomNavigation.isShown)
        a.homeFragment.binding.button.performClick()
        waitFor { !box.isShown && a.binding.bottomNavigation.isShown }
        val b = start().get()
        waitFor { b.dialog("notice") != null }
        assertFalse(b.homeFragment.binding.bottomNoticeBox.isShown)
        assertTrue(b.binding.bottomNavigation.isShown)
    }

    @Test
    fun tappingTheNoticeSharesTheAppAndClosesIt() {
        val a = start().get()
        val box = a.homeFragment.binding.bottomNoticeBox
        waitFor { box.isShown }
        // Tapping the box opens an AppInfoFragment tagged deleteCW. Its action shares app_text
        // through a chooser, then the dialog goes and the box closes.
        box.performClick()
        waitFor { a.dialog("deleteCW") != null }
        val share = a.dialog("deleteCW") as AppInfoFragment
        share.binding.actionButton.performClick()
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(a.getString(R.string.app_text), sent.getStringExtra(Intent.EXTRA_TEXT))
        waitFor { a.dialog("deleteCW") == null && !box.isShown && a.binding.bottomNavigation.isShown }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            Backend.url
        }
    }
}
