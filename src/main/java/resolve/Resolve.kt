// Stand-in for library internals that the first commit's merged library code calls (see README).
package resolve

/** A scope of declarations. */
interface DeclarationScope
