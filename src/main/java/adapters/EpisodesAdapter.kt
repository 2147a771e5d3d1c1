package adapters

import android.view.View
import androidx.lifecycle.viewModelScope
import app.userdata.UserDataViewModel
import com.android.app.data.models.Episode
import kotlinx.coroutines.launch

/**
 * The episodes list that also shows the seen mark of each episode stored in [viewModel].
 */
class EpisodesAdapter(
    val viewModel: UserDataViewModel,
    onClick: (Episode) -> Unit,
) : EpisodeListAdapter(onClick) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val episode = getItem(position)
        // The store does not suspend, so on the main thread this finishes before the bind returns.
        viewModel.viewModelScope.launch {
            if (viewModel.isEpisodeSeen(episode.uuid)) holder.seen.visibility = View.VISIBLE
        }
    }
}
