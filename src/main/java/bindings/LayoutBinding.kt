package bindings

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Views of the share dialog (layout app_info_layout), looked up by AppInfoFragment: backdrop,
 * close and share. The last argument is not used.
 */
class LayoutBinding(
    @JvmField val root: FrameLayout,
    @JvmField val actionButton: LinearLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val iconView: ImageView,
    @Suppress("UNUSED_PARAMETER") unused: Int,
)
