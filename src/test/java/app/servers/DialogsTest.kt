package app.servers

import android.os.Bundle
import android.os.Looper
import androidx.activity.viewModels
import app.activity.BaseActivity
import app.userdata.UserDataViewModel
import com.android.app.AppClass
import com.android.app.data.models.Message
import com.android.app.data.models.Rating
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    class Host : BaseActivity()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun dialogsRunTheirCallbacksAndCloseAndViewModelsComeFromTheAppComponent() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as AppClass
        val userData: UserDataViewModel by activity.viewModels()
        assertSame((app.generatedComponent() as AppComponent).userDataRepository, userData.repository)

        // The rating action records the rating (S16) and closes the dialog.
        var rated = 0
        val rating = RatingFragment().apply {
            arguments = Bundle().apply { putParcelable("MESSAGE_DATA", Rating("t", "m", "", "a", 1)) }
            listener = { rated++ }
        }
        rating.show(activity.supportFragmentManager, "rating")
        idle()
        rating.binding.actionButton.performClick()
        idle()
        assertEquals(1, rated)
        assertNull(activity.supportFragmentManager.findFragmentByTag("rating"))

        // The message close button closes the dialog (S17), whose callback runs once.
        var closed = 0
        val message = MessageFragment().apply {
            arguments = Bundle().apply {
                putParcelable("MESSAGE_DATA", Message("1", "t", "m", "", "", "a", false, false))
            }
            listener = { closed++ }
        }
        message.show(activity.supportFragmentManager, "1")
        idle()
        message.binding.closeButton.performClick()
        idle()
        assertEquals(1, closed)
        assertNull(activity.supportFragmentManager.findFragmentByTag("1"))
    }
}
