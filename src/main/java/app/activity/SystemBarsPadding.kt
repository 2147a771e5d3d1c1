package app.activity

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads a view by the system bar insets and passes them on unconsumed. Variant 3 takes the side
 * insets, 4 the top and bottom ones, any other variant all four.
 */
class SystemBarsPadding(
    private val variant: Int,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (variant) {
            3 -> v.updatePadding(left = systemBars.left, right = systemBars.right)
            4 -> v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            else -> v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        }
        return insets
    }
}
