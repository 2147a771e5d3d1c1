/*
 * After a 100 ms pause, tracks launches only while the user has not rated. It shows a cancelable
 * RatingFragment, tagged with the rating title, when the stored count is a multiple of the
 * interval.
 */
package app.activity

import android.os.Bundle
import com.android.app.data.models.Rating
import com.android.app.design.activities.MainActivity
import app.servers.RatingFragment
import kotlinx.coroutines.delay

internal class RatingPromptCoroutine(
    private val activity: MainActivity,
    private val rating: Rating
) {

    suspend fun run() {
        delay(100)
        if (!activity.userDataViewModel.hasRated()) {
            val launch = activity.userDataViewModel.launchCount()
            // Prompt only on every interval-th launch.
            if (launch % rating.interval == 0) {
                RatingFragment().apply {
                    val bundle = Bundle()
                    bundle.putParcelable("MESSAGE_DATA", this@RatingPromptCoroutine.rating)
                    this.arguments = bundle
                    this.isCancelable = true
                    this.listener = DialogDismissListener(this, this@RatingPromptCoroutine.activity, 0)
                }.show(activity.supportFragmentManager, rating.title)
            }
            // The count advances whether or not the prompt showed. Example: with interval 3,
            // counts 0 and 3 prompt, while 1 and 2 don't.
            activity.userDataViewModel.setLaunchCount(launch + 1)
        }
    }
}
