/*
 * Feeds the shared view model's continue-watching ids into postsViewModel.loadIds.
 */
package app.feed

internal suspend fun IdsLoadJob.run() {
	feed.postsViewModel.loadIds(feed.getViewModel().getContinueWatching())
}

internal class IdsLoadJob(val feed: FeedFragment) {
}
