// Stand-in for library internals that the first commit's merged library code calls (see README).
package checks

object ParameterChecks {
    /** Checks a parameter passed as an int (an enum's ordinal), which is never null. */
    @JvmStatic
    fun checkParameter(name: String, value: Int) {
    }
}
