package dispatch

import actions.NodeAction
import nodes.AttachedNode

/** Runs [action], for [node] when it is attached. */
interface Dispatcher {
    fun dispatch(node: AttachedNode?, action: NodeAction)
}
