// Stand-in for library internals that the first commit's merged library code calls (see README).
package widget

import menu.MenuBuilder
import menu.MenuItemImpl

/** Told when an item of an action menu is clicked. */
interface MenuItemClickListener

/** Told when the pointer enters or leaves an item of a menu. */
interface MenuItemHoverListener {
    fun onItemHoverEnter(menuBuilder: MenuBuilder, layoutInflaterFactory: MenuItemImpl)
    fun onItemHoverExit(menuBuilder: MenuBuilder, layoutInflaterFactory: MenuItemImpl)
}
