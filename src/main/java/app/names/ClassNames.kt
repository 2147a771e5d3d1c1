/*
 * Holds the canonical names of two types, resolved once when the object initializes.
 */
package app.names

import named.PrimaryType
import named.SecondaryType

object ClassNames {
    val firstClassName: String = PrimaryType::class.java.canonicalName as String

    val secondClassName: String = SecondaryType::class.java.canonicalName as String
}
