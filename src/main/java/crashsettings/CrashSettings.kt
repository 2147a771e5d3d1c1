package crashsettings

/** The crash-reporting settings of the app. */
class AppSettings
