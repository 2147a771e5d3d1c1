// Stand-in for library internals that the first commit's merged library code calls (see README).
package connection

/** Told when a service client connects. */
interface ConnectedCallback

/** Told when a service client fails to connect. */
interface FailureListener
