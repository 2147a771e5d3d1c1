/*
 * Adds the details activity's post to continue watching; a null postId makes execute throw.
 */
package app.activity

import com.android.app.design.activities.DetailsActivity

class ContinueWatchingRecorder(
    private val activity: DetailsActivity,
) {
    suspend fun execute() {
        val viewMode = activity.viewModel
        viewMode.addToContinueWatching(activity.postId!!)
    }
}
