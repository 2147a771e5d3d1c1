// Stand-in for library internals that the first commit's merged library code calls (see README).
package com.bumptech.glide

import tasks.Task

/** Helpers on lists and tasks. */
object d_2 {
    /** Trims [list] to its size and returns it. */
    @JvmStatic
    fun <T> z(list: ArrayList<T>): List<T> = list.apply { trimToSize() }

    /** A task completed with [result]. */
    @JvmStatic
    fun m(result: Any?): Task = Task(result)

    /** A task that completes when all [tasks] have; every task here is complete. */
    @JvmStatic
    fun F(tasks: List<Task?>): Task = Task(null)
}
