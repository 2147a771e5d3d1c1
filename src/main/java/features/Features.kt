package features

/** A feature of a service API and its version. */
class ApiFeature(val name: String, val version: Long)
