// Stand-in for library internals that the first commit's merged library code calls (see README).
package language

/** OneSignal's provider of the device language. */
typealias LanguageProvider = com.onesignal.language.LanguageProvider
