// Stand-in for library internals that the first commit's merged library code calls (see README).
package crash

import java.util.concurrent.Executor
import tasks.Task

/** The crash-time work of [controller]. */
class CrashTask(val controller: CrashController)

/** Sends crash reports through [reportingCoordinator] on [backgroundWorker]. */
class CrashController(val reportingCoordinator: ReportingCoordinator, val backgroundWorker: BackgroundWorker) {
    companion object {
        /** Logs the app-exception events kept for analytics; none are kept, so the task is complete. */
        fun logAnalyticsAppExceptionEvents(controller: CrashController): Task = Task(null)
    }
}

/** Runs crash work on [executor]. */
class BackgroundWorker(val executor: Executor)

/** Sends the stored crash reports on [executor]. */
interface ReportingCoordinator {
    fun sendReports(executor: Executor, sessionId: String?): Task
}
