package stream

import model.ModelLoader
import shared.MultiHandler

/** Loads streams through [handler]. */
class StreamLoader(val handler: MultiHandler) : ModelLoader
