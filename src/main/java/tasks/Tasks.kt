// Stand-in for library internals that the first commit's merged library code calls (see README).
package tasks

/** A completed task and its [result]. */
class Task(val result: Any?)

/** Continues a successful task with a new one. */
interface SuccessContinuation {
    fun then(task: Any?): Task
}
