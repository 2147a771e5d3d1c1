// Stand-in for library internals that the first commit's merged library code calls (see README).
package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** Emits Unit on [flow] each time something triggers it. */
class EventTrigger {
    @JvmField
    val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
