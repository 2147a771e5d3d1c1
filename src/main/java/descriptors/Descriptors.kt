// Stand-in for library internals that the first commit's merged library code calls (see README).
package descriptors

/** The source a declaration comes from. */
interface SourceElement
