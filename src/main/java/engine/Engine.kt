// Stand-in for library internals that the first commit's merged library code calls (see README).
package engine

import executors.JobExecutor
import pools.Pool

/** Glide's load engine. */
typealias Engine = com.bumptech.glide.load.engine.Engine

/** A load job with its executors, its listeners and the pool it returns to. */
class EngineJob(
    val diskCacheExecutor: JobExecutor,
    val sourceExecutor: JobExecutor,
    val sourceUnlimitedExecutor: JobExecutor,
    val animationExecutor: JobExecutor,
    val jobListener: Engine,
    val resourceListener: Engine,
    val pool: Pool
)
