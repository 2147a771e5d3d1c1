package app.activity

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Dismisses the bar whose view is tapped. The variant only tells the screens' bars apart.
 */
class ActivityClickListener(
    private val bar: Snackbar,
    private val variant: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        bar.dismiss()
    }
}
