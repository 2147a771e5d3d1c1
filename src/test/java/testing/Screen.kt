package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Runs the main looper until the condition holds (network calls run on real threads). */
fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
    }
}

/** The texts of the shown TextViews (buttons included) under a view, in layout order. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** Pulls the list down: the spinner runs and the screen's refresh listener is called. */
fun pull(swipe: SwipeRefreshLayout) {
    swipe.isRefreshing = true
    ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
}
