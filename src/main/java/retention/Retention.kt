// Stand-in for library internals that the first commit's merged library code calls (see README).
package retention

/** Kotlin's annotation retentions. */
enum class RetentionKind { RUNTIME, BINARY, SOURCE }
