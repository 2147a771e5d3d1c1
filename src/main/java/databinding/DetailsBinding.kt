/*
 * Inflates activity_details with no parent and passes the root to binding.DetailsBinding, which
 * looks up the shared views first. This class then adds the screen's own buttons, text and lists
 * from the same root.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.app.R

/**
 * Views of the details screen (layout activity_details). swipeRefreshLayout is the same view as
 * swipeRefresh; servers is the related posts list.
 */
class DetailsBinding private constructor(@JvmField val root: LinearLayout) : binding.DetailsBinding(root) {
    @JvmField val fakeView: FrameLayout = root.findViewById(R.id.fake_view)
    /**
     * Reads the inherited field that the superclass constructor already set, so both names refer
     * to one SwipeRefreshLayout.
     */
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout = swipeRefresh
    @JvmField val backButton: Button = root.findViewById(R.id.back_button)
    @JvmField val shareButton: Button = root.findViewById(R.id.share_button)
    @JvmField val minusPlotExplain: TextView = root.findViewById(R.id.minus_plot_explain)
    @JvmField val servers: RecyclerView = root.findViewById(R.id.servers)
    @JvmField val addButton: Button = root.findViewById(R.id.add_button)
    @JvmField val removeButton: Button = root.findViewById(R.id.remove_button)

    companion object {
        // The inflated root must be a LinearLayout; otherwise the cast throws ClassCastException.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DetailsBinding =
            DetailsBinding(inflater.inflate(R.layout.activity_details, null, false) as LinearLayout)
    }
}
