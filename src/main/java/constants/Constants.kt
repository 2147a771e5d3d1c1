// Stand-in for library internals that the first commit's merged library code calls (see README).
package constants

import names.ClassId
import names.QualifiedClassId
import names.SimpleName

/** A constant value of an annotation argument. */
interface ConstantValue

/** The entry [enumEntryName] of the enum class [enumClassId]. */
class EnumConstant(val enumClassId: QualifiedClassId, val enumEntryName: SimpleName) : ConstantValue

/** An array of constants. */
class ArrayConstant(val values: List<ConstantValue>) : ConstantValue

/** A class literal: the class and how many array levels wrap it. */
class ClassLiteralValue(val classId: ClassId, val arrayNestedness: Int)
