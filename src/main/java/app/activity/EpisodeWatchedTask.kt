/*
 * Adds the post to continue watching, then marks the server's uuid seen; a null postId throws
 * before either call.
 */
package app.activity

import com.android.app.data.models.Server
import com.android.app.design.activities.EpisodesActivity

class EpisodeWatchedTask(
    private val activity: EpisodesActivity,
    private val serverArg: Server,
) {
    suspend fun execute() {
        activity.viewModel.run {
            addToContinueWatching(activity.postId!!)
            setEpisodeSeen(serverArg.uuid)
        }
    }
}
