package app.feed

/** Injector of HiltBaseFragment; the fragment component implements it and nothing is injected. */
interface HiltBaseFragmentInjector
