// Stand-in for library internals that the first commit's merged library code calls (see README).
package com.google.android.gms.internal.measurement

import android.util.Pair
import com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener

/** Wraps [listener] for the measurement service. */
class k0(val listener: OnEventListener)

/** The measurement service's registration of event listeners. */
interface MeasurementService {
    fun registerOnMeasurementEventListener(listener: k0)
}

/** A measurement client: [a] is its log tag, [e] its listeners with their wrappers, [h] the service. */
class n0_2(val a: String, val h: MeasurementService?) {
    val e = ArrayList<Pair<OnEventListener, k0>>()

    /** Runs [task] on a worker thread. */
    fun b(task: Runnable) = Thread(task).start()
}

/** Registers [listener] with [client]'s service; [kind] names the task. */
class a0_2(val client: n0_2, val listener: k0, val kind: Int) : Runnable {
    override fun run() {
        client.h?.registerOnMeasurementEventListener(listener)
    }
}
