// Stand-in for library internals that the first commit's merged library code calls (see README).
package named

/** A type that ClassNames names. */
class PrimaryType
