package connection

/** Told when a service client connects. */
interface ConnectedCallback

/** Told when a service client fails to connect. */
interface FailureListener
