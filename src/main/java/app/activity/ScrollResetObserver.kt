package app.activity

import androidx.recyclerview.widget.RecyclerView
import app.feed.PostsFragment

/**
 * Watches the movies list's adapter; no change of the list needs handling here.
 */
class ScrollResetObserver(
    private val fragment: PostsFragment,
) : RecyclerView.AdapterDataObserver()
