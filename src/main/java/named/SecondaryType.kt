// Stand-in for library internals that the first commit's merged library code calls (see README).
package named

/** The second type that ClassNames names. */
class SecondaryType
