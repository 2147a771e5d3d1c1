// Stand-in for library internals that the first commit's merged library code calls (see README).
package jobs

import engine.Engine
import executors.JobExecutor
import pools.Pool

/** What a new engine job is built from. */
class EngineJobParts(
    val diskCacheExecutor: JobExecutor,
    val sourceExecutor: JobExecutor,
    val sourceUnlimitedExecutor: JobExecutor,
    val animationExecutor: JobExecutor,
    val jobListener: Engine,
    val resourceListener: Engine,
    val pool: Pool
)
