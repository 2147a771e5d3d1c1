package executors

/** Glide's executor of load jobs. */
typealias JobExecutor = com.bumptech.glide.load.engine.executor.GlideExecutor
