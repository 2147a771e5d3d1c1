/*
 * Inflates fragment_message with no parent and looks up its six child views once in the
 * constructor, so every field is filled as soon as inflate returns.
 */
package app.userdata

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.app.R

/**
 * Views of the message dialog (layout fragment_message), shared by the backend messages and the
 * rating prompt.
 */
class FragmentMessageBinding private constructor(@JvmField val rootLayout: LinearLayout) {
    @JvmField val closeButton: ImageView = rootLayout.findViewById(R.id.close_button)
    @JvmField val iconView: ImageView = rootLayout.findViewById(R.id.icon_view)
    @JvmField val titleText: TextView = rootLayout.findViewById(R.id.title_text)
    @JvmField val messageText: TextView = rootLayout.findViewById(R.id.message_text)
    @JvmField val actionText: TextView = rootLayout.findViewById(R.id.action_text)
    @JvmField val actionButton: LinearLayout = rootLayout.findViewById(R.id.action_button)

    companion object {
        // With a null parent, the root's layout_ attributes from the XML are not applied; the
        // container that shows the view sets its size.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMessageBinding =
            FragmentMessageBinding(inflater.inflate(R.layout.fragment_message, null, false) as LinearLayout)
    }
}
