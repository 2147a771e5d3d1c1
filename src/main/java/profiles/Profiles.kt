package profiles

import java.io.Serializable

/** Told of the results and diagnostics of a profile install. */
interface DiagnosticsCallback {
    fun onResultReceived(i: Int, obj: Serializable?)
    fun onDiagnosticReceived()
}
