// Stand-in for library internals that the first commit's merged library code calls (see README).
package com.onesignal

import android.content.Context
import app.compat.CompositeCallbacks
import menu.CascadingMenuInfo
import menu.MenuBuilder
import menu.MenuItemImpl

/** OneSignal's language holder. */
class l

/** OneSignal's preferences: [a] is the SDK's context, [e] reads a string from its preference file. */
object r1_2 {
    val a: Context? get() = OneSignal.appContext

    fun e(context: Context?, key: String, default: String): String =
        context?.getSharedPreferences(OneSignalPrefs.PREFS_ONESIGNAL, Context.MODE_PRIVATE)?.getString(key, default) ?: default
}

/** A menu hover task: the callbacks, the menu after the hovered one, the hovered item and its menu. */
class T1(
    val callbacks: CompositeCallbacks,
    val nextInfo: CascadingMenuInfo?,
    val item: MenuItemImpl,
    val menu: MenuBuilder,
    val kind: Int,
    val flag: Boolean
) : Runnable {
    override fun run() {}
}
