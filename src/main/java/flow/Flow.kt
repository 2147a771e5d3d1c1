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
