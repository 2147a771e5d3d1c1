/*
 * Shows just one of the add and remove buttons, depending on whether the post is in the user's
 * list. With showToast set, it also announces the resulting state in a snackbar; execute simply
 * calls run.
 */
package app.activity

import app.util.show
import com.android.app.R
import com.android.app.design.activities.DetailsActivity

internal class DetailsVisibilityCoroutine(
    private val activity: DetailsActivity,
    private val showToast: Boolean
) {

    suspend fun run() {
        // postId must already be set, or !! throws.
        val id = activity.postId!!
        val inMyList = activity.userDataViewModel.isInMyList(id)
        activity.binding.addButton.show(!inMyList)
        activity.binding.removeButton.show(inMyList)
        if (showToast) {
            activity.showSnackbar(
                activity.getString(
                    when (inMyList) {
                        true -> R.string.snackbar_add
                        false -> R.string.snackbar_remove
                    }
                )
            )
        }
    }

    suspend fun execute() = run()
}
