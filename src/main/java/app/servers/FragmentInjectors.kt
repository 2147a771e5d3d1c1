package app.servers

// Injectors of the dialogs; the fragment component implements them and nothing is injected.

interface MessageFragmentInjector

interface RatingFragmentInjector

interface PlayerConfigFragmentInjector

interface AppInfoFragmentInjector
