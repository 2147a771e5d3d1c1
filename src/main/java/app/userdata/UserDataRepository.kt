package app.userdata

import android.content.Context

/**
 * Key-value store of the user's data in the app's SharedPreferences. Writes use apply(); nothing
 * here suspends, so a call finishes within the coroutine step that makes it.
 */
class UserDataRepository(context: Context) {
    private val prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE)

    suspend fun getString(key: String): String? = prefs.getString(key, null)

    suspend fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /** False when the key is absent. */
    suspend fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    suspend fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** Null when the key is absent. */
    suspend fun getInt(key: String): Int? = if (prefs.contains(key)) prefs.getInt(key, 0) else null

    suspend fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
