// Stand-in for library internals that the first commit's merged library code calls (see README).
package events

import com.google.android.gms.measurement.api.AppMeasurementSdk
import kotlinx.coroutines.flow.MutableSharedFlow

/** Play services' listener of measurement events. */
typealias OnEventListener = AppMeasurementSdk.OnEventListener

/** Emits Unit on [flow] each time something triggers it. */
class EventTrigger {
    @JvmField
    val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
