// Stand-in for library internals that the first commit's merged library code calls (see README).
package lang

object Checks {
    /** Throws NullPointerException when the value is null. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
