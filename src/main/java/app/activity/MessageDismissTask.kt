/*
 * Runs when a message dialog is dismissed: a forced message finishes the activity, and a
 * non-persistent one is marked seen.
 */
package app.activity

import com.android.app.data.models.Message
import com.android.app.design.activities.DetailsActivity

class MessageDismissTask(
    private val message: Message,
    private val activity: DetailsActivity,
) {
    suspend fun execute() {
        if (message.force) activity.finish()
        if (message.persistent) return

        activity.viewModel.setMessageSeen(message.id)
    }
}
