// Stand-in for library internals that the first commit's merged library code calls (see README).
package javamodel

/** An argument of a Java annotation. */
interface AnnotationArgument
