package factorypools

/** Glide's factory of new pool objects. */
typealias PoolFactory = com.bumptech.glide.util.pool.FactoryPools.Factory<Any>
