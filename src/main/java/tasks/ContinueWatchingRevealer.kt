package tasks

import app.feed.FeedFragment
import app.util.hide
import app.util.show

/**
 * Runs once the home fragment's continue-watching list is committed: the row shows again with its
 * header, and the empty view goes.
 */
class ContinueWatchingRevealer(
    private val index: Int,
    private val fragment: FeedFragment,
) : Runnable {

    override fun run() {
        fragment.binding.cwList.show()
        fragment.binding.cwHeader.show()
        fragment.binding.emptyView.hide()
    }
}
