// Stand-in for library internals that the first commit's merged library code calls (see README).
package stream

import model.ModelLoader
import shared.MultiHandler

/** Loads streams through [handler]. */
class StreamLoader(val handler: MultiHandler) : ModelLoader
