// Stand-in for library internals that the first commit's merged library code calls (see README).
package properties

import kotlin.reflect.KProperty

object LazyValues {
    /** The value of the lazy [value] behind [property]. */
    @JvmStatic
    fun <T> read(value: Lazy<T>, property: KProperty<*>): T = value.value
}
