/*
 * Inflates activity_episodes and passes its root to EpisodesBinding first, so the inherited
 * seasonCard and recycler are set before this class's own fields read them. The remaining views
 * are looked up by id in declaration order.
 */
package bindings

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.app.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import viewbinding.EpisodesBinding

/**
 * Views of the episodes screen (layout activity_episodes). card is the same view as seasonCard,
 * episodes the same as recycler; button is the back button.
 */
class ActivityEpisodesBinding private constructor(@JvmField val root: LinearLayout) : EpisodesBinding(root) {
    @JvmField val fakeView: FrameLayout = root.findViewById(R.id.fake_view)
    /**
     * The superclass constructor finishes before these initializers run, so seasonCard and
     * recycler are already set. These two fields point at the same views and do no second lookup.
     */
    @JvmField val card: MaterialCardView = seasonCard
    @JvmField val episodes: RecyclerView = recycler
    @JvmField val progress: LinearProgressIndicator = root.findViewById(R.id.progress)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val button: ImageView = root.findViewById(R.id.button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEpisodesBinding =
            ActivityEpisodesBinding(inflater.inflate(R.layout.activity_episodes, null, false) as LinearLayout)
    }
}
