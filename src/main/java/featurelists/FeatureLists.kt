// Stand-in for library internals that the first commit's merged library code calls (see README).
package featurelists

import features.ApiFeature

/** The features of the client-telemetry service. */
object TelemetryFeatures {
    @JvmField
    val features = arrayOf(ApiFeature("CLIENT_TELEMETRY", 1))
}
