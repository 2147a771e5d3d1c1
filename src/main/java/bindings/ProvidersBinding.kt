package bindings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Views of the providers screen (layout activity_providers). ProvidersActivity looks the views
 * up itself; refresh is the same view as swipeRefresh.
 */
class ProvidersBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val progress: LinearProgressIndicator,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val empty: LinearLayout,
    @JvmField val titleView: TextView,
) {
    @JvmField val refresh: SwipeRefreshLayout = swipeRefresh
}
