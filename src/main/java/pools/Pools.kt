package pools

/** AndroidX's pool of reusable objects. */
typealias Pool = androidx.core.util.Pools.Pool<Any>
