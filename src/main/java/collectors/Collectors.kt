// Stand-in for library internals that the first commit's merged library code calls (see README).
package collectors

import flow.FlowCollector

/** Passes each value on to [collector]. */
class WrappingCollector(val collector: FlowCollector, val kind: Int) : FlowCollector {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
