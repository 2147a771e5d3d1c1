// Stand-in for library internals that the first commit's merged library code calls (see README).
package profiles

import java.io.Serializable

/** Told of the results and diagnostics of a profile install. */
interface DiagnosticsCallback {
    fun onResultReceived(i: Int, obj: Serializable?)
    fun onDiagnosticReceived()
}
