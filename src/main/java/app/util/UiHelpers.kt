package app.util

import logging.Logger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.activity.BaseActivity
import app.feed.HiltBaseFragment
import com.android.app.design.activities.DetailsActivity
import com.android.app.design.activities.MainActivity
import com.google.android.material.progressindicator.LinearProgressIndicator

val logger = Logger()


/**
 * Logs the text in chunks of at most 4000 characters.
 */
fun logLong(str: String) {
    // Splits recursively at error level, e.g. 9000 characters log as 4000, 4000, then 1000.
    if (str.length > 4000) {
        Log.e("APPLOG",str.substring(0, 4000))
        logLong(str.substring(4000))
    } else Log.e("APPLOG",str)
}

fun View.fadeIn() {
    if (this.visibility == View.VISIBLE)
        return
    // Alpha drops to zero before showing so the view never flashes opaque. An already visible view
    // returns early and keeps its alpha.
    this.alpha = 0f
    show()
    animate().alpha(1f).setDuration(500).start()
}

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T {
    // Android 13 added the class-typed getParcelable; older releases only have the deprecated
    // untyped one. Either way a missing or null value throws.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)!!
    } else {
        getParcelable(key)!!
    }
}

fun View.hide() {
    if (this.visibility == View.GONE)
        return
    this.visibility = View.GONE
}


/**
 * Hides the soft keyboard for the window that holds the given view.
 * @param activity The activity whose input method service is used
 * @param view A view attached to the window
 */

fun hideSoftKeyboard(activity: Activity, view: View) {
    val inputMethodManager = activity.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Hides the soft keyboard in the activity, using the focused view if there is one.
 * @param activity The activity itself
 */

fun hideKeyboardInActivity(activity: MainActivity) {
    val view = activity.currentFocus
    // Without a focused view a new detached View stands in, whose window token is null.
    hideSoftKeyboard(activity, view?: View(activity))
}


fun HiltBaseFragment.openPostDetails(postId: Int) {
    Intent(requireContext(), DetailsActivity::class.java).apply {
        putExtra("POST_ID", postId)
        startActivity(this)
    }
}

fun BaseActivity.openUrl(url: String) {
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
        // NEW_TASK lets the viewer start as its own task.
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(it)
    }
}

fun LinearProgressIndicator.setProgressVisible(visible: Boolean) {
    if (visible) {
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
    } else {
        if (visibility != View.GONE) visibility = View.GONE
    }
}

fun View.setViewVisible(visible: Boolean) {
    if (visible) this.show() else this.hide()
}

fun View.show() {
    if (this.visibility == View.VISIBLE)
        return
    this.visibility = View.VISIBLE
}

fun View.show(visible: Boolean) = setViewVisible(visible)

fun View.setVisible(visible: Boolean) = setViewVisible(visible)

fun View.makeVisible() = show()
