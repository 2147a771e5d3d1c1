package sequences

/** An [Iterator] for a sequence that is defined by a nextFunction function. */
class GeneratorIterator<T : Any>(private val source: GeneratedSequence<T>) : Iterator<T> {
    private var nextItem: T? = null
    private var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

    private fun calcNext() {
        // The first call seeds from initialValue(). Later calls feed the last returned item to
        // nextValue(), so nextItem must survive next().
        nextItem = if (nextState == -2) source.initialValue() else source.nextValue(nextItem!!)
        // A null result ends the sequence for good, because state 0 keeps calcNext from running
        // again.
        nextState = if (nextItem == null) 0 else 1
    }

    override fun next(): T {
        if (nextState < 0) {
            calcNext()
        }
        if (nextState == 0) {
            throw NoSuchElementException()
        }
        val result  = nextItem as T
        // Do not clean nextItem -> need to keep state
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) {
            calcNext()
        }
        return nextState == 1
    }
}
