// Stand-in for library internals that the first commit's merged library code calls (see README).
package recycler

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The bounds of a parent and its children, for visibility checks. */
interface BoundsCallback {
    fun getChildAt(i: Int): View
    fun getParentStart(): Int
    fun getParentEnd(): Int
    fun getChildStart(view: View): Int
    fun getChildEnd(view: View): Int
}

/** Layout params of a list item with the insets its decorations add. */
class ItemLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    val decorInsets = Rect()
}

/** The size, padding and children of [manager]. */
class LayoutManager(val manager: RecyclerView.LayoutManager) {
    val width get() = manager.width

    fun getPaddingLeft() = manager.paddingLeft

    fun getPaddingRight() = manager.paddingRight

    fun getChildAt(i: Int) = manager.getChildAt(i) as View
}

/** A list adapter; [observable] is the adapter whose observers are told of changes. */
class RecyclerAdapter(val observable: RecyclerView.Adapter<*>)
