// Stand-in for library internals that the first commit's merged library code calls (see README).
package jobs

import androidx.core.util.Pools.Pool
import com.bumptech.glide.load.engine.Engine
import com.bumptech.glide.load.engine.executor.GlideExecutor

/** What a new engine job is built from. */
class EngineJobParts(
    val diskCacheExecutor: GlideExecutor,
    val sourceExecutor: GlideExecutor,
    val sourceUnlimitedExecutor: GlideExecutor,
    val animationExecutor: GlideExecutor,
    val jobListener: Engine,
    val resourceListener: Engine,
    val pool: Pool<Any>
)
