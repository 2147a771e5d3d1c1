package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.app.R
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Views of My List (layout fragment_id_list). Second names of one view: list is recycler, text is
 * textView (the clear button), empty is layout (the empty view).
 */
class FragmentIdListBinding private constructor(@JvmField val root: LinearLayout) {
    @JvmField val textView: TextView = root.findViewById(R.id.text_view)
    @JvmField val text: TextView = textView
    @JvmField val progress: LinearProgressIndicator = root.findViewById(R.id.progress)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh)
    @JvmField val recycler: RecyclerView = root.findViewById(R.id.recycler)
    @JvmField val list: RecyclerView = recycler
    @JvmField val layout: LinearLayout = root.findViewById(R.id.layout)
    @JvmField val empty: LinearLayout = layout

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentIdListBinding = FragmentIdListBinding(view as LinearLayout)
    }
}
