// Stand-in for library internals that the first commit's merged library code calls (see README).
package shared

/** A handler shared by several loaders, of kind [kind]. */
class MultiHandler(val kind: Int)
