// Stand-in for library internals that the first commit's merged library code calls (see README).
package names

/** A simple name. */
class SimpleName private constructor(private val name: String) {
    fun asString() = name

    companion object {
        @JvmStatic
        fun identifier(name: String) = SimpleName(name)
    }
}

/** A class id, given by the class's fully qualified name. */
class QualifiedClassId private constructor(val fqName: String) {
    companion object {
        /** The id of the top-level class named [fqName]. */
        @JvmStatic
        fun topLevel(fqName: String) = QualifiedClassId(fqName)
    }
}

typealias Name = SimpleName
typealias ClassId = QualifiedClassId
