package app.userdata

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Views of the player dialog (layout fragment_player_config), looked up by PlayerConfigFragment:
 * edit, backdrop, close, share, player_desc and player_name in that order.
 */
class FragmentPlayerConfigBinding(
    @JvmField val root: LinearLayout,
    @JvmField val actionText: TextView,
    @JvmField val actionButton: LinearLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val iconView: ImageView,
    @JvmField val descriptionText: TextView,
    @JvmField val nameText: TextView,
)
