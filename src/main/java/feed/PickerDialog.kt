package feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.feed.FeedDialog
import app.feed.RetryClickListener
import databinding.DialogPickerBinding

/**
 * A single-choice list of the OPTIONS argument with SELECTED_INDEX checked. Tapping an option hands
 * its index to onOptionSelected and closes the dialog; close only closes it.
 */
class PickerDialog : FeedDialog() {
    @JvmField
    var onOptionSelected: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPickerBinding.inflate(inflater, container, false)
        val selectedIndex = requireArguments().getInt("SELECTED_INDEX")
        requireArguments().getStringArrayList("OPTIONS").orEmpty().forEachIndexed { index, option ->
            val button = RadioButton(requireContext())
            button.id = View.generateViewId()
            button.text = option
            binding.options.addView(button)
            if (index == selectedIndex) binding.options.check(button.id)
            button.setOnClickListener {
                onOptionSelected?.invoke(index)
                dismiss()
            }
        }
        binding.close.setOnClickListener(RetryClickListener(this, 0))
        return binding.root
    }
}
