package lang

object Checks {
    /** Throws NullPointerException when the value is null. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
