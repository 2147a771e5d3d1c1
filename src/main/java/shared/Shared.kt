package shared

/** A handler shared by several loaders, of kind [kind]. */
class MultiHandler(val kind: Int)
