// Stand-in for library internals that the first commit's merged library code calls (see README).
package dispatch

import actions.NodeAction
import nodes.AttachedNode

/** Runs [action], for [node] when it is attached. */
interface Dispatcher {
    fun dispatch(node: AttachedNode?, action: NodeAction)
}
