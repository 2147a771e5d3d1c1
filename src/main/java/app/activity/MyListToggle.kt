/*
 * Flips the post's my-list membership, then launches DetailsVisibilityCoroutine with true without
 * awaiting it.
 */
package app.activity

import androidx.lifecycle.lifecycleScope
import com.android.app.design.activities.DetailsActivity
import kotlinx.coroutines.launch

class MyListToggle(
    private val activity: DetailsActivity,
) {
    suspend fun execute() {
        // Toggle the post's membership in "my list"
        when {
            // Only an explicit false adds; any other result takes the remove branch.
            activity.viewModel.isInMyList(activity.postId!!) == false -> {
                activity.viewModel.addToMyList(activity.postId!!)
            }

            else -> {
                activity.viewModel.removeFromMyList(activity.postId!!)
            }
        }

        activity.lifecycleScope.launch {
            DetailsVisibilityCoroutine(activity, true).execute()
        }
    }
}
