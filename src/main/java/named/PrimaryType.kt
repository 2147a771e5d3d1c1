package named

/** A type that ClassNames names. */
class PrimaryType
