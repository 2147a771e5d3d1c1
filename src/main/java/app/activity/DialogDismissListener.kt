package app.activity

import androidx.lifecycle.lifecycleScope
import app.servers.RatingFragment
import com.android.app.data.models.Message
import com.android.app.design.activities.MainActivity
import kotlinx.coroutines.launch

/**
 * Runs when a main-screen dialog closes, in the activity's scope: a message dialog hands its
 * message to [MessageDismissCoroutine], the rating dialog records the rating through
 * [HasRatedCoroutine].
 */
internal class DialogDismissListener(
    private val activity: MainActivity,
    private val message: Message?,
) : () -> Unit {

    constructor(dialog: RatingFragment, activity: MainActivity, variant: Int) : this(activity, null)

    override fun invoke() {
        activity.lifecycleScope.launch {
            if (message != null) {
                MessageDismissCoroutine(message, activity).run()
            } else {
                HasRatedCoroutine(activity).run()
            }
        }
    }
}
