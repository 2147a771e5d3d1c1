// Stand-in for library internals that the first commit's merged library code calls (see README).
package sequences

/**
 * A sequence that starts at [initialValue] and derives each next item from the one before; a null
 * ends it.
 */
class GeneratedSequence<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {
    fun initialValue(): T? = getInitialValue()

    fun nextValue(item: T): T? = getNextValue(item)

    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
