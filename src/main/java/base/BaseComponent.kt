package base

/** Common base of the placeholder views. */
open class BaseComponent
