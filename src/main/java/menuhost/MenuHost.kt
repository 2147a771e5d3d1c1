// Stand-in for library internals that the first commit's merged library code calls (see README).
package menuhost

import java.util.concurrent.CopyOnWriteArrayList

/** A menu provider registered with a host. */
class MenuProviderEntry(val owner: MenuProviderOwner)

/** Handles a selected menu item; true when it did. */
interface MenuProviderOwner {
    fun handleItemSelected(): Boolean
}

/** A host's menu providers, in [u]. */
class MenuHostHelper {
    val u = CopyOnWriteArrayList<MenuProviderEntry>()
}
