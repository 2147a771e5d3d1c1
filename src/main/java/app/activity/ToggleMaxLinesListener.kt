package app.activity

import android.view.View
import android.widget.TextView

// Expands a collapsed text view, or collapses it back to four lines.
internal class ToggleMaxLinesListener : View.OnClickListener {

    override fun onClick(view: View) {
        (view as TextView).apply {
            // Any limit other than 4 collapses to 4; 1000 lines acts as no practical limit.
            when (maxLines == 4) {
                true -> setMaxLines(1000)
                false -> setMaxLines(4)
            }
        }
    }
}
