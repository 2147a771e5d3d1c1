// Stand-in for library internals that the first commit's merged library code calls (see README).
package contexts

import android.content.Context

/** Holds [context] for the use named by [kind]. */
class ContextHandle(val context: Context, val kind: Int)
