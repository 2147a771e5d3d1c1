// Stand-in for library internals that the first commit's merged library code calls (see README).
package app.telemetry

import android.os.IBinder
import android.os.IInterface

/** The telemetry service's interface over [remote], for the service [descriptor]. */
class TelemetryServiceProxy(private val remote: IBinder, val descriptor: String, val kind: Int) : IInterface {
    override fun asBinder() = remote
}
