package resolve

/** A scope of declarations. */
interface DeclarationScope
