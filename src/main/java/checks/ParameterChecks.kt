package checks

object ParameterChecks {
    /** Checks a parameter passed as an int (an enum's ordinal), which is never null. */
    @JvmStatic
    fun checkParameter(name: String, value: Int) {
    }
}
