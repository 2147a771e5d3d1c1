package language

/** OneSignal's provider of the device language. */
typealias LanguageProvider = com.onesignal.language.LanguageProvider
