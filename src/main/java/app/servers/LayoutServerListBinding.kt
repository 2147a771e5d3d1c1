/*
 * Inflates layout_server_list, then looks up the back button and the server list from its root in
 * the constructor, so both fields are set as soon as inflate returns.
 */
package app.servers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.app.R

/**
 * Views of the server bottom sheet (layout layout_server_list).
 */
class LayoutServerListBinding private constructor(@JvmField val root: LinearLayout) {
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)
    @JvmField val rvServers: RecyclerView = root.findViewById(R.id.rv_servers)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutServerListBinding {
            // Inflating detached returns the layout's own root, which the LinearLayout cast needs;
            // attaching is a separate step.
            val root = inflater.inflate(R.layout.layout_server_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutServerListBinding(root as LinearLayout)
        }
    }
}
