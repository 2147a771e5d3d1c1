package app.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.servers.MessageFragment
import com.android.app.data.models.Message
import com.android.app.design.activities.DetailsActivity
import kotlinx.coroutines.launch

class MessageListDialogTask(
    private val messages: List<Message>,
    private val activity: DetailsActivity,
) {
    suspend fun execute() {
        // Show a dialog for every message that has not been seen yet
        messages.forEach { dialogEvent ->
            if (activity.viewModel.getMessageSeen(dialogEvent.id)) return@forEach
            // Inside run below, a bare activity would be the fragment's own, null until shown.
            val activity = this.activity

            MessageFragment().run {
                arguments = Bundle().apply {
                    putParcelable("MESSAGE_DATA", dialogEvent)
                }
                isCancelable = true
                dismissCallback = {
                    lifecycleScope.launch {
                        MessageDismissTask(
                            message = dialogEvent,
                            activity = activity,
                        ).execute()
                    }
                }

                // The message id doubles as the fragment tag.
                show(activity.supportFragmentManager, dialogEvent.id)
            }
        }
    }
}
