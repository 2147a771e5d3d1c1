// Stand-in for library internals that the first commit's merged library code calls (see README).
package nodes

import dispatch.Dispatcher

/** A node. */
interface Node

/** A node attached to its owner. */
interface AttachedNode : Node

/** Owns nodes; its [handler] dispatches their actions. */
class NodeOwner(val handler: NodeHandler)

/** Dispatches node actions through [dispatcher]. */
class NodeHandler(val dispatcher: Dispatcher)
