// Stand-in for library internals that the first commit's merged library code calls (see README).
package factorypools

/** Glide's factory of new pool objects. */
typealias PoolFactory = com.bumptech.glide.util.pool.FactoryPools.Factory<Any>
