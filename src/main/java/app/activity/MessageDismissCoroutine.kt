/*
 * Handles a dismissed message: a forced one hides the keyboard, and a non-persistent one is marked
 * seen, so MessageListCoroutine skips it later.
 */
package app.activity

import com.android.app.data.models.Message
import com.android.app.design.activities.MainActivity

internal class MessageDismissCoroutine(
    private val message: Message,
    private val activity: MainActivity
) {

    suspend fun run() {
        if (message.force) {
            activity.hideKeyboard()
        }
        if (!message.persistent) {
            activity.userDataViewModel.setMessageSeen(message.id)
        }
    }
}
