// Stand-in for library internals that the first commit's merged library code calls (see README).
package components

import app.compat.BinaryClass
import packagescope.PackageFragment
import scopes.BinaryClassScope

/** The parts a package's scopes are resolved with. */
class ResolverComponents(@JvmField val scopeProvider: ScopeProvider)

/** Creates the scope of a binary class of a package, or null when it has none. */
interface ScopeProvider {
    fun createScope(packageFragment: PackageFragment, binaryClass: BinaryClass): BinaryClassScope?
}
