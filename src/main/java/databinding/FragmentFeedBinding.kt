/*
 * Inflates fragment_feed and looks up every home-tab view once from its FrameLayout root.
 * FeedBinding's constructor has already looked up coverImage from that root before these fields
 * are set. The fields are public JVM fields, so Java and Kotlin read them without getters. The
 * alias fields let two names reach the same view.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.FeedBinding
import com.android.app.R
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Views of the home tab (layout fragment_feed). Second names of one view: refresh is swipeRefresh,
 * posterImage is coverImage, list is cwList (the Continue Watching list); recycler is the home
 * list and button closes bottomNoticeBox.
 */
class FragmentFeedBinding private constructor(@JvmField val root: FrameLayout) : FeedBinding(root) {
    @JvmField val loadingView: LinearProgressIndicator = root.findViewById(R.id.loading_view)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh)
    /**
     * This alias reads swipeRefresh, so it must stay below that field; initializers run top to
     * bottom.
     */
    @JvmField val refresh: SwipeRefreshLayout = swipeRefresh
    @JvmField val errorView: LinearLayout = root.findViewById(R.id.error_view)
    /**
     * coverImage was set by the FeedBinding constructor, which runs before these initializers, so
     * this field needs no lookup of its own.
     */
    @JvmField val posterImage: ImageView = coverImage
    @JvmField val titleText: TextView = root.findViewById(R.id.title_text)
    @JvmField val typeText: TextView = root.findViewById(R.id.type_text)
    @JvmField val labelContainer: LinearLayout = root.findViewById(R.id.label_container)
    @JvmField val labelText: TextView = root.findViewById(R.id.label_text)
    @JvmField val actionButton: Button = root.findViewById(R.id.action_button)
    @JvmField val recycler: RecyclerView = root.findViewById(R.id.recycler)
    @JvmField val cwHeader: TextView = root.findViewById(R.id.cw_header)
    @JvmField val cwList: RecyclerView = root.findViewById(R.id.cw_list)
    @JvmField val list: RecyclerView = cwList
    @JvmField val emptyView: TextView = root.findViewById(R.id.empty_view)
    @JvmField val bottomNoticeBox: LinearLayout = root.findViewById(R.id.bottom_notice_box)
    @JvmField val button: Button = root.findViewById(R.id.button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFeedBinding {
            // The layout is always inflated detached and added to parent only when attachToParent
            // is true; with a null parent the flag has no effect.
            val root = inflater.inflate(R.layout.fragment_feed, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentFeedBinding(root as FrameLayout)
        }
    }
}
