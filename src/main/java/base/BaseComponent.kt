// Stand-in for library internals that the first commit's merged library code calls (see README).
package base

/** Common base of the placeholder views. */
open class BaseComponent
