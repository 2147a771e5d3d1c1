package util

import app.util.logLong as logText

// The name AppClass imports for app.util.logLong.

fun String.logLong() = logText(this)
