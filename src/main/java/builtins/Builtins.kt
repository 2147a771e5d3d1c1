// Stand-in for library internals that the first commit's merged library code calls (see README).
package builtins

/** Names of Kotlin's built-in annotation enums. */
object BuiltinNames {
    const val retentionAnnotation = "kotlin.annotation.AnnotationRetention"
    const val annotationTarget = "kotlin.annotation.AnnotationTarget"
}
