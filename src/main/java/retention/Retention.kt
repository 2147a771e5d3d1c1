package retention

/** Kotlin's annotation retentions. */
enum class RetentionKind { RUNTIME, BINARY, SOURCE }
