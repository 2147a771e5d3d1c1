// Stand-in for library internals that the first commit's merged library code calls (see README).
package actions

import nodes.Node

/** An action of kind [kind] on [node], handed to a dispatcher. */
class NodeAction(val kind: Int, val node: Node)
