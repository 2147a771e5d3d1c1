// Stand-in for library internals that the first commit's merged library code calls (see README).
package scopes

import app.compat.BinaryClass
import packagescope.PackageFragment
import resolve.DeclarationScope

/** The declarations of [binaryClass] in [packageFragment]. */
class BinaryClassScope(val packageFragment: PackageFragment, val binaryClass: BinaryClass) : DeclarationScope
