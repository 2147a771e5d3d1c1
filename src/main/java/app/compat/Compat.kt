// Stand-in for library internals that the first commit's merged library code calls (see README).
package app.compat

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import menu.MenuBuilderCallback
import menuhost.MenuHostHelper
import widget.MenuItemClickListener

/** A class read from a binary file. */
interface BinaryClass

/** The menu callback of an action menu view; the served view exposes none. */
val ActionMenuView.M: MenuBuilderCallback? get() = null

/** The item-click listener of an action menu view; the served view exposes none. */
val ActionMenuView.R: MenuItemClickListener? get() = null

/** The menu host of a toolbar; the served toolbar exposes none, so its provider list is empty. */
val Toolbar.b0: MenuHostHelper get() = MenuHostHelper()
