// Stand-in for library internals that the first commit's merged library code calls (see README).
package gmsbase

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import connection.ConnectedCallback
import connection.FailureListener
import features.ApiFeature
import com.google.android.gms.common.internal.ClientSettings

/** A client of a bound service: what it binds to, and how it wraps the binder. */
abstract class ServiceClient(
    val context: Context,
    val looper: Looper,
    val serviceId: Int,
    val settings: ClientSettings,
    val connectedCallback: ConnectedCallback,
    val failureListener: FailureListener
) {
    abstract fun minApkVersion(): Int
    abstract fun createServiceInterface(iBinder: IBinder?): IInterface?
    abstract fun apiFeatures(): Array<ApiFeature>
    abstract fun serviceRequestExtras(): Bundle
    abstract fun serviceDescriptor(): String
    abstract fun startServiceAction(): String
    abstract fun usesDynamicLookup(): Boolean
}

/** Options of the telemetry client: the API it reports for. */
class TelemetrySettings(@JvmField val api: String?)
