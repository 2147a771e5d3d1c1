// Stand-in for library internals that the first commit's merged library code calls (see README).
package app.mainthread

import android.os.Handler

/** A main-thread [Handler] and whether work posted to it may run at once when already there. */
class HandlerWrapper(val handler: Handler, val invokeImmediately: Boolean)
