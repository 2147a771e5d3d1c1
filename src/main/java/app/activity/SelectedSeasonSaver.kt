/*
 * Saves the current selectedIndex as this post's season, which EpisodesSetupTask reads back during
 * setup.
 */
package app.activity

import com.android.app.design.activities.EpisodesActivity

class SelectedSeasonSaver(
    private val activity: EpisodesActivity,
) {
    suspend fun execute() {
        activity.viewModel.setSelectedSeason(
            postId = activity.postId!!,
            item = activity.selectedIndex,
        )
    }
}
