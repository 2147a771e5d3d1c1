package app.activity

/** Injector of BaseActivity; the activity component implements it and nothing is injected. */
interface ActivityInjector
