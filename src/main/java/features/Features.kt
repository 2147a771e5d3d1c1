// Stand-in for library internals that the first commit's merged library code calls (see README).
package features

/** A feature of a service API and its version. */
class ApiFeature(val name: String, val version: Long)
