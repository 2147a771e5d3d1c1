// Stand-in for library internals that the first commit's merged library code calls (see README).
package crashanalytics

import android.os.Bundle

/** Logs an app-exception event to analytics. */
interface AnalyticsEventLogger {
    fun logEvent(bundle: Bundle?)
}
