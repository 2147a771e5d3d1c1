package app.activity

import android.view.View
import com.android.app.design.activities.EpisodesActivity

/**
 * The episodes screen's back button: closes the screen.
 */
class ClickListener(
    private val activity: EpisodesActivity,
) : View.OnClickListener {

    override fun onClick(view: View) = activity.finish()
}
