// Stand-in for library internals that the first commit's merged library code calls (see README).
package runtime

import kotlin.jvm.internal.Intrinsics

object Checks {
    /** Throws UninitializedPropertyAccessException for the named lateinit property. */
    @JvmStatic
    fun throwUninitialized(propertyName: String) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName)
    }

    /** Throws NullPointerException naming the expression when the value is null. */
    @JvmStatic
    fun checkNotNullValue(value: Any?, expression: String) {
        Intrinsics.checkNotNullExpressionValue(value, expression)
    }
}
