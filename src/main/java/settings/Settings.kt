package settings

/** The settings a service client connects with. */
class FragmentMessageBinding
