package app.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.app.data.networking.responses.PostResponse
import com.android.app.design.activities.DetailsActivity
import com.android.app.design.activities.EpisodesActivity
import com.android.app.design.activities.ProvidersActivity
import viewmodels.PlayerViewModel

/**
 * The details buttons. Built as (activity, post) it plays a movie (type 1), whose servers then
 * open the server sheet, or opens a series' episodes (type 2); built as (post, activity) it opens
 * the post's providers.
 */
class PostActionClickListener private constructor(
    private val activity: DetailsActivity,
    private val post: PostResponse,
    private val providers: Boolean,
) : View.OnClickListener {

    constructor(activity: DetailsActivity, post: PostResponse) : this(activity, post, false)

    constructor(post: PostResponse, activity: DetailsActivity) : this(activity, post, true)

    override fun onClick(view: View) {
        when {
            providers -> open(ProvidersActivity::class.java)
            // The activity's own PlayerViewModel, whose result it observes.
            post.type == 1 -> ViewModelProvider(activity)[PlayerViewModel::class.java].fetchServers(post.id)
            post.type == 2 -> open(EpisodesActivity::class.java)
        }
    }

    private fun open(screen: Class<*>) {
        activity.startActivity(
            Intent(activity, screen).putExtra("POST_ID", post.id).putExtra("POST_TITLE", post.title)
        )
    }
}
