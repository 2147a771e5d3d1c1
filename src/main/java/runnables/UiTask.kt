package runnables

import app.feed.SearchFragment

/**
 * Runs the search fragment's pending search on the UI thread.
 */
class UiTask(
    private val index: Int,
    private val fragment: SearchFragment,
) : Runnable {

    override fun run() {
        fragment.search()
    }
}
