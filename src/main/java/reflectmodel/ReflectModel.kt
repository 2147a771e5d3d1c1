// Stand-in for library internals that the first commit's merged library code calls (see README).
package reflectmodel

import javamodel.AnnotationArgument

/** An enum annotation argument. */
class EnumArgument(@JvmField val value: Enum<*>) : AnnotationArgument

/** An array annotation argument. */
class ArrayArgument(private val values: List<AnnotationArgument>) : AnnotationArgument {
    fun elements() = values
}
