package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.android.app.R

/**
 * Views of the picker dialog (layout dialog_picker): the options group, filled with one radio
 * button per option by the dialog, and the close button.
 */
class DialogPickerBinding private constructor(@JvmField val root: LinearLayout) {
    @JvmField val options: RadioGroup = root.findViewById(R.id.options)
    @JvmField val close: Button = root.findViewById(R.id.close)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogPickerBinding {
            val root = inflater.inflate(R.layout.dialog_picker, parent, false)
            if (attachToParent) parent?.addView(root)
            return DialogPickerBinding(root as LinearLayout)
        }
    }
}
