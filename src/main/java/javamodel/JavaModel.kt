package javamodel

/** An argument of a Java annotation. */
interface AnnotationArgument
