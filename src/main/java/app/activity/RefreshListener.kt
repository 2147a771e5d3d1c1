package app.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.app.design.activities.EpisodesActivity

/**
 * Pull to refresh on the episodes screen: loads the episodes again.
 */
class RefreshListener(
    private val activity: EpisodesActivity,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() = activity.loadEpisodes()
}
