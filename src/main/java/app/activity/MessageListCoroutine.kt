/*
 * After a 200 ms pause, shows each unseen message as a cancelable MessageFragment dialog, tagged
 * with the message id and wired to a DialogDismissListener. Each dialog opens without waiting for
 * the previous one to close, so several can stack.
 */
package app.activity

import android.os.Bundle
import com.android.app.data.models.Message
import com.android.app.design.activities.MainActivity
import app.servers.MessageFragment
import kotlinx.coroutines.delay

internal class MessageListCoroutine(
    private val messages: List<Message>,
    private val activity: MainActivity
) {

    suspend fun run() {
        delay(200)
        for (it in messages) {
            if (activity.userDataViewModel.isMessageSeen(it.id)) continue
            MessageFragment().apply {
                val bundle = Bundle()
                // The fragment reads the message back from the arguments under this key.
                bundle.putParcelable("MESSAGE_DATA", it)
                this.arguments = bundle
                this.isCancelable = true
                this.listener = DialogDismissListener(this@MessageListCoroutine.activity, it)
            }.show(activity.supportFragmentManager, it.id)
        }
    }
}
