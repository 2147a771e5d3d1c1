/*
 * Only when the fragment's cwAdapter exists and the reload flag is set, this clears the flag and
 * launches an IdsLoadJob.
 */
package app.feed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun ContinueWatchingReloadJob.run() {
	if (feed.cwAdapter == null) {
		return
	}

	if (!feed.getViewModel().isContinueWatchingReload()) {
		return
	}
	feed.getViewModel().setContinueWatchingReload(false)

	feed.lifecycleScope.launch {
		IdsLoadJob(feed).run()
	}

}

internal class ContinueWatchingReloadJob(val feed: FeedFragment) {
}
