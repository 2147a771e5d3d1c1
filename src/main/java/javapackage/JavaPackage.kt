// Stand-in for library internals that the first commit's merged library code calls (see README).
package javapackage

import app.compat.BinaryClass

/** A Java package and its binary classes by name. */
class JavaPackageFragment(val binaryClasses: Map<String, BinaryClass>)
