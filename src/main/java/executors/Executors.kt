// Stand-in for library internals that the first commit's merged library code calls (see README).
package executors

/** Glide's executor of load jobs. */
typealias JobExecutor = com.bumptech.glide.load.engine.executor.GlideExecutor
