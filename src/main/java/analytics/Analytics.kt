package analytics

/** Firebase's analytics connector (logs events with an origin). */
typealias AnalyticsConnector = com.google.firebase.analytics.connector.AnalyticsConnector
