package utils

import android.view.View
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.util.hide as hideView
import app.util.setProgressVisible as setIndicatorVisible
import app.util.show as showView

// The names the fragments import for the helpers of app.util.

fun LinearProgressIndicator.setProgressVisible(visible: Boolean) = setIndicatorVisible(visible)

fun View.hide() = hideView()

fun View.show() = showView()
