package descriptors

/** The source a declaration comes from. */
interface SourceElement
