// Stand-in for library internals that the first commit's merged library code calls (see README).
package engine

import androidx.core.util.Pools.Pool
import com.bumptech.glide.load.engine.Engine
import com.bumptech.glide.load.engine.executor.GlideExecutor

/** A load job with its executors, its listeners and the pool it returns to. */
class EngineJob(
    val diskCacheExecutor: GlideExecutor,
    val sourceExecutor: GlideExecutor,
    val sourceUnlimitedExecutor: GlideExecutor,
    val animationExecutor: GlideExecutor,
    val jobListener: Engine,
    val resourceListener: Engine,
    val pool: Pool<Any>
)
