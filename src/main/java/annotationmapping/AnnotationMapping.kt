// Stand-in for library internals that the first commit's merged library code calls (see README).
package annotationmapping

import builtins.BuiltinNames
import constants.ArrayConstant
import constants.ConstantValue
import constants.EnumConstant
import javamodel.AnnotationArgument
import kotlin.annotation.AnnotationTarget.*
import names.QualifiedClassId
import names.SimpleName
import reflectmodel.EnumArgument
import retention.RetentionKind

/** The argument names of Kotlin's Retention and Target annotations. */
object AnnotationKeys {
    @JvmField
    val retentionValue = SimpleName.identifier("value")

    @JvmField
    val targetValue = SimpleName.identifier("allowedTargets")
}

/** A Java Retention annotation and its argument. */
class RetentionAnnotation(@JvmField val argument: AnnotationArgument?)

/** A Java Target annotation and its argument. */
class TargetAnnotation(@JvmField val argument: AnnotationArgument?)

/** Maps Java retention policies and element types to Kotlin's. */
object AnnotationTargetMapper {
    @JvmField
    val retentionByName = mapOf("RUNTIME" to RetentionKind.RUNTIME, "CLASS" to RetentionKind.BINARY, "SOURCE" to RetentionKind.SOURCE)

    private val targetsByName = mapOf(
        "PACKAGE" to emptyList(), "TYPE" to listOf(CLASS, FILE), "ANNOTATION_TYPE" to listOf(ANNOTATION_CLASS),
        "TYPE_PARAMETER" to listOf(TYPE_PARAMETER), "FIELD" to listOf(FIELD), "LOCAL_VARIABLE" to listOf(LOCAL_VARIABLE),
        "PARAMETER" to listOf(VALUE_PARAMETER), "CONSTRUCTOR" to listOf(CONSTRUCTOR),
        "METHOD" to listOf(FUNCTION, PROPERTY_GETTER, PROPERTY_SETTER), "TYPE_USE" to listOf(TYPE)
    )

    /** The Kotlin targets of the Java element types among [arguments], as AnnotationTarget constants. */
    @JvmStatic
    fun mapTargets(arguments: List<AnnotationArgument>): ConstantValue = ArrayConstant(
        arguments.filterIsInstance<EnumArgument>().flatMap { targetsByName[it.value.name].orEmpty() }.distinct()
            .map { EnumConstant(QualifiedClassId.topLevel(BuiltinNames.annotationTarget), SimpleName.identifier(it.name)) }
    )
}
