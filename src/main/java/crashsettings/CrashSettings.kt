// Stand-in for library internals that the first commit's merged library code calls (see README).
package crashsettings

/** The crash-reporting settings of the app. */
class AppSettings
