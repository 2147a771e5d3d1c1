// Stand-in for library internals that the first commit's merged library code calls (see README).
package visitors

import binary.AnnotationArgumentVisitor
import binary.AnnotationArrayArgumentVisitor

/** Collects an array argument for [visitor]. */
class ArrayCollector(val visitor: AnnotationArgumentVisitor, val kind: Int) : AnnotationArrayArgumentVisitor
