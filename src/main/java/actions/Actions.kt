package actions

import nodes.Node

/** An action of kind [kind] on [node], handed to a dispatcher. */
class NodeAction(val kind: Int, val node: Node)
