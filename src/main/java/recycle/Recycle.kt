// Stand-in for library internals that the first commit's merged library code calls (see README).
package recycle

/** Glide's pool of reusable arrays. */
typealias ArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
