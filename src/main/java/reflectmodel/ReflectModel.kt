package reflectmodel

import javamodel.AnnotationArgument

/** An enum annotation argument. */
class EnumArgument(@JvmField val value: Enum<*>) : AnnotationArgument

/** An array annotation argument. */
class ArrayArgument(private val values: List<AnnotationArgument>) : AnnotationArgument {
    fun elements() = values
}
