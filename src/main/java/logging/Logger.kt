package logging

import android.util.Log

/** Writes the app's error lines to the Android log. */
class Logger {
    companion object {
        fun logError(tag: String, message: String?) {
            Log.e(tag, message.toString())
        }
    }
}
