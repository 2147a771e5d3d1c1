// Stand-in for library internals that the first commit's merged library code calls (see README).
package analytics

/** Firebase's analytics connector (logs events with an origin). */
typealias AnalyticsConnector = com.google.firebase.analytics.connector.AnalyticsConnector
