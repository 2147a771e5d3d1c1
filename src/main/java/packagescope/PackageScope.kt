// Stand-in for library internals that the first commit's merged library code calls (see README).
package packagescope

import app.compat.BinaryClass
import components.ResolverComponents
import kotlin.reflect.KProperty

/** A package whose binary classes, by name, are read once when first needed. */
class PackageFragment(binaryClasses: () -> Map<String, BinaryClass>) {
    @JvmField
    val binaryClasses = lazy(binaryClasses)

    companion object {
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(PackageFragment::binaryClasses)
    }
}

/** The scope of [packageFragment], resolved in [context]. */
class JvmScope(@JvmField val packageFragment: PackageFragment, @JvmField val context: ScopeContext)

/** The resolver parts of a scope. */
class ScopeContext(@JvmField val components: ResolverComponents)
