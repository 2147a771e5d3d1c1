// Stand-in for library internals that the first commit's merged library code calls (see README).
package binary

import constants.ClassLiteralValue
import names.ClassId
import names.Name

/** Visits the arguments of an annotation read from a binary class. */
interface AnnotationArgumentVisitor {
    fun visit(name: Name, value: Any?)
    fun visitClassLiteral(name: Name, value: ClassLiteralValue)
    fun visitEnum(name: Name, enumClassId: ClassId, enumEntryName: Name)
    fun visitAnnotation(classId: ClassId, name: Name): AnnotationArgumentVisitor?
    fun visitArray(name: Name): AnnotationArrayArgumentVisitor?
    fun visitEnd()
}

/** Visits the elements of an array argument. */
interface AnnotationArrayArgumentVisitor
