/*
 * Sets up the episodes screen: restores the saved season, builds the adapter, wires the refresh,
 * button and card listeners, observes episode and player results, then loads episodes.
 */
package app.activity

import android.widget.ImageView
import android.widget.TextView
import adapters.EpisodesAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.app.design.activities.EpisodesActivity
import com.google.android.material.card.MaterialCardView

class EpisodesSetupTask(
    private val activity: EpisodesActivity,
) {
    suspend fun execute() {
        // Reads the season saved by SelectedSeasonSaver for this post; a null postId throws.
        activity.selectedIndex = activity.viewModel.getSelectedSeason(postId = activity.postId!!)
        activity.episodesAdapter = EpisodesAdapter(
            viewModel = activity.viewModel,
            onClick = activity::handleItemClick,
        )
        activity.binding.run {
            title.text = activity.intent.extras?.getString("POST_TITLE")
            swipeRefresh.setOnRefreshListener(RefreshListener(activity))
            button.setOnClickListener(ClickListener(activity))
            card.setOnClickListener(ClickHandler(activity, this))
        }
        activity.episodesViewModel.liveData.observe(
            activity,
            EpisodesResultHandler(activity).observer,
        )
        // Two separate EpisodesResultHandler instances serve the two streams, each tied to the
        // activity's lifecycle.
        activity.playerViewModel.liveData.observe(
            activity,
            EpisodesResultHandler(activity).playerObserver,
        )
        // Runs after both observers are registered, so they receive its results.
        activity.loadEpisodes()
    }
}
