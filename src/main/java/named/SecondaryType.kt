package named

/** The second type that ClassNames names. */
class SecondaryType
