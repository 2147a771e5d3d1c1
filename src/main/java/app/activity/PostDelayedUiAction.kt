/*
 * Waits 100 ms, then runs the activity's mainRunner on the UI thread.
 */
package app.activity

import com.android.app.design.activities.MainActivity
import kotlinx.coroutines.delay

internal class PostDelayedUiAction(
    private val activity: MainActivity
) {

    suspend fun run() {
        delay(100)
        activity.runOnUiThread { activity.mainRunner() }
    }
}
