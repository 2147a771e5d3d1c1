/*
 * Gives typed access to the post-list layout's views. inflate builds the layout without attaching
 * it, adds it to the parent only on request, then calls bind. bind casts the root to
 * ConstraintLayout, and each field looks up its view by id once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.app.R
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Views of a paged post list (layout fragment_posts); list is the same view as recycler.
 */
class FragmentPostsBinding private constructor(@JvmField val root: ConstraintLayout) {
    @JvmField val progress: LinearProgressIndicator = root.findViewById(R.id.progress)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh)
    @JvmField val recycler: RecyclerView = root.findViewById(R.id.recycler)
    @JvmField val list: RecyclerView = recycler

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPostsBinding = FragmentPostsBinding(view as ConstraintLayout)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPostsBinding {
            // Passing false makes inflate return the layout's own root, so bind always gets the
            // ConstraintLayout. With a null parent, the view stays detached.
            val root = inflater.inflate(R.layout.fragment_posts, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
