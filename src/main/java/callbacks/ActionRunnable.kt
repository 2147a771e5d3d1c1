package callbacks

/**
 * Runs after a season's episodes are shown by the season picker; it has nothing left to do.
 */
class ActionRunnable(
    variant: Int,
    arg: Any?,
) : Runnable {

    override fun run() {}
}
