// Stand-in for library internals that the first commit's merged library code calls (see README).
package settings

/** The settings a service client connects with. */
class FragmentMessageBinding
