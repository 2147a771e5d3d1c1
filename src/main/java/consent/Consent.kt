// Stand-in for library internals that the first commit's merged library code calls (see README).
package consent

/** A consent state and the character it is stored as. */
enum class ConsentState(val code: Char) {
    UNINITIALIZED('-'), POLICY('+'), DENIED('0'), GRANTED('1')
}

object ConsentStates {
    /** The state stored as [code]; UNINITIALIZED for any other character. */
    fun fromChar(code: Char): ConsentState =
        ConsentState.values().firstOrNull { it.code == code } ?: ConsentState.UNINITIALIZED
}
