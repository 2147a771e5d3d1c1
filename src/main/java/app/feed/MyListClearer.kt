/*
 * Clears the stored list through the view model, then swaps the list views for the layout view.
 */
package app.feed

import app.util.hide
import app.util.show

internal suspend fun MyListClearer(
    fragment: IdListFragment
) {
    fragment.getViewModel().clearMyList()
    fragment.binding.list.hide()
    fragment.binding.textView.hide()
    fragment.binding.layout.show()
}
