// Stand-in for library internals that the first commit's merged library code calls (see README).
package menu

import android.os.Handler

/** A menu. */
class MenuBuilder

/** An item of a menu. */
class MenuItemImpl

/** A menu that a cascading popup shows. */
class CascadingMenuInfo(val menu: MenuBuilder)

/** A popup of cascading menus: the menus it shows and the handler of its submenu hover tasks. */
class CascadingMenuPopup(val subMenuHoverHandler: Handler) {
    val showingMenus = ArrayList<CascadingMenuInfo>()
}

/** Told when an item of a menu is selected or the menu changes mode. */
interface MenuBuilderCallback {
    fun onMenuItemSelected(menuBuilder: MenuBuilder, menuItem: android.view.MenuItem): Boolean
    fun onMenuModeChange(menuBuilder: MenuBuilder)
}
