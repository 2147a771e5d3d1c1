// Stand-in for library internals that the first commit's merged library code calls (see README).
package pools

/** AndroidX's pool of reusable objects. */
typealias Pool = androidx.core.util.Pools.Pool<Any>
