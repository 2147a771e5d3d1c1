package util

import android.view.View
import app.activity.BaseActivity
import app.util.hide as hideView
import app.util.openUrl as openUrlIn
import app.util.setViewVisible

// The names the activities import for the helpers of app.util.

fun openUrl(activity: BaseActivity, url: String) = activity.openUrlIn(url)

fun View.hide() = hideView()

fun View.showIf(visible: Boolean) = setViewVisible(visible)
