// Stand-in for library internals that the first commit's merged library code calls (see README).
package flowinternal

import flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** Passes values on to [collector] in the collecting coroutine's [context]. */
class SafeCollector(val collector: FlowCollector, val context: CoroutineContext) : FlowCollector {
    override suspend fun emit(value: Any?) = collector.emit(value)

    /** Releases the intercepted continuation; this collector keeps none. */
    fun releaseIntercepted() {}
}
