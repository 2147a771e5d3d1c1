// Stand-in for library internals that the first commit's merged library code calls (see README).
package flow

/** A stream of values handed to a collector. */
interface Flow {
    suspend fun collect(collector: FlowCollector)
}

/** Receives the values of a flow. */
interface FlowCollector {
    suspend fun emit(value: Any?)
}

/** A flow whose values are produced whether or not anyone collects. */
interface HotFlow : Flow
