/*
 * Keeps per-user viewing state in `repository` under fixed string keys: two id lists stored as
 * comma-joined strings, reload flags, seen markers, a per-movie season, a launch count and a
 * rating flag. Each list setter writes its string and then raises the matching reload flag, so
 * another reader can poll `isContinueWatchingReload` or `isMyListReload` to learn that the list
 * changed. Readers catch every exception and return a default (empty list, false, 0 or 1). The add
 * and remove helpers instead read through `storedIds`, which lets a failed read abort the write.
 */
package app.userdata

import androidx.lifecycle.ViewModel
import logging.Logger

class UserDataViewModel(val repository: UserDataRepository) : ViewModel() {

    suspend fun getContinueWatching(): MutableList<Int> {
        return try {
            // A missing key returns an empty list from inside the try. A cleared key (`""`) splits
            // to `[""]`, which `toIntOrNull` drops, so it also yields an empty list. Failures here
            // are not logged.
            val cwString = repository.getString("CW") ?: return mutableListOf()
            // Only the ten most recently added entries are kept
            cwString.split(",").mapNotNull { it.toIntOrNull() }.takeLast(10).toMutableList()
        } catch (e: Exception){
            mutableListOf()
        }
    }

    suspend fun setContinueWatching(list: List<Int>) {
        try {
            // The reload flag is set only after `putString` returns. If the write throws, the flag
            // stays as it was.
            val cwString = list.joinToString(",")
            repository.putString("CW", cwString)
            setContinueWatchingReload(true)
        } catch (e: Exception) {
            Logger.logError("setCW ## ", e.message)
        }
    }

    suspend fun isContinueWatchingReload(): Boolean {
        return try {
            repository.getBoolean("CW_RELOAD")
        } catch (e: Exception) {
            Logger.logError("isCWReload ## ", e.message)
            false
        }
    }

    suspend fun setContinueWatchingReload(reload: Boolean) {
        try {
            repository.putBoolean("CW_RELOAD", reload)
        } catch (e: Exception) {
            Logger.logError("setCWReload ## ", e.message)
        }
    }

    suspend fun getMyList(): MutableList<Int> {
        return try {
            val myListString = repository.getString("MY_LIST") ?: return mutableListOf()
            // Unlike continue-watching, this list is read back without a length cap.
            myListString.split(",").mapNotNull { it.toIntOrNull() }.toMutableList()
        } catch (e: Exception){
            mutableListOf()
        }
    }

    suspend fun setMyList(list: List<Int>) {
        try {
            val myListString = list.joinToString(",")
            repository.putString("MY_LIST", myListString)
            setMyListReload(true)
        } catch (e: Exception){
            Logger.logError("setMyList ## ", e.message)
        }
    }

    suspend fun isMyListReload(): Boolean {
        return try {
            repository.getBoolean("MY_LIST_RELOAD")
        } catch (e: Exception) {
            Logger.logError("isMyListReload ## ", e.message)
            false
        }
    }

    suspend fun setMyListReload(reload: Boolean) {
        try {
            repository.putBoolean("MY_LIST_RELOAD", reload)
        } catch (e: Exception) {
            Logger.logError("setMyListReload ## ", e.message)
        }
    }

    suspend fun isInMyList(id: Int): Boolean {
        return try {
            // `getMyList` already swallows its own errors, so a read failure shows up here as "not
            // in list".
            getMyList().contains(id)
        } catch (e: Exception){
            Logger.logError("inMyList ## ", e.message)
            false
        }
    }

    suspend fun addToContinueWatching(id: Int): Boolean {
        try {
            // The list is trimmed to 10 before the id is moved to the end, so the saved list can
            // hold 11 entries. For example, stored `1..10` plus id 11 saves `1..11`, and
            // `getContinueWatching` then shows `2..11`. The next add trims back to the last 10
            // first.
            val cw = storedIds("CW").takeLast(10).toMutableList()
            // `remove` drops only the first occurrence of the id, and does nothing if the id is
            // absent. Together with the next line, an existing id moves to the end, which marks it
            // as most recent.
            cw.remove(id)
            cw.add(id)
            setContinueWatching(cw)
            return true
        } catch (e: Exception){
            Logger.logError("addToCW ## ", e.message)
            return false
        }
    }

    suspend fun addToMyList(id: Int): Boolean {
        try {
            // A failed read throws into the catch below and returns false, so the stored list is
            // not replaced with one holding only this id.
            val my = storedIds("MY_LIST")
            my.remove(id)
            my.add(id)
            setMyList(my)
            return true
        } catch (e: Exception){
            Logger.logError("addToMyList ## ", e.message)
            return false
        }
    }

    suspend fun removeFromMyList(id: Int): Boolean {
        try {
            val my = storedIds("MY_LIST")
            // Removing an id that is not present still rewrites the list and raises the reload
            // flag.
            my.remove(id)
            setMyList(my)
            return true
        } catch (e: Exception){
            Logger.logError("removeFromMyList ## ", e.message)
            return false
        }
    }

    suspend fun clearContinueWatching() {
        try {
            // This writes the key directly, so the reload flag is left as it is. Readers then see
            // an empty list.
            repository.putString("CW", "")
        } catch (e: Exception) {
            Logger.logError("clearCW ## ", e.message)
        }
    }

    suspend fun clearMyList() {
        try {
            repository.putString("MY_LIST", "")
        } catch (e: Exception) {
            Logger.logError("clearMyList ## ", e.message)
        }
    }

    suspend fun setEpisodeSeen(episodeName: String) {
        try {
            // `isEpisodeSeen` must build the same key prefix to find this marker.
            val key = "EPISODE_SEEN_$episodeName"
            repository.putBoolean(key, true)
        } catch (e: Exception) {
            Logger.logError("setEpisodeSeen ## ", e.message)
        }
    }

    suspend fun setMessageSeen(messageId: String) {
        try {
            // This key prefix is shared with `getMessageSeen`.
            val key = "MESSAGE_SEEN_$messageId"
            repository.putBoolean(key, true)
        } catch (e: Exception) {
            Logger.logError("setMessageSeen ## ", e.message)
        }
    }

    suspend fun getMessageSeen(messageId: String): Boolean {
        return try {
            val key = "MESSAGE_SEEN_$messageId"
            repository.getBoolean(key)
        } catch (e: Exception) {
            Logger.logError("getMessageSeen ## ", e.message)
            false
        }
    }

    suspend fun getSelectedSeason(movieId: Int): Int {
        return try {
            // This key must match the one in `setSelectedSeason`. When no value is stored, the
            // season reads as 0.
            val key = "SELECTED_SEASON8$movieId"
            repository.getInt(key) ?: 0
        } catch (e: Exception) {
            Logger.logError("getSelectedSeason ## ", e.message)
            0
        }
    }

    suspend fun setSelectedSeason(movieId: Int, season: Int) {
        try {
            val key = "SELECTED_SEASON8$movieId"
            repository.putInt(key, season)
        } catch (e: Exception) {
            Logger.logError("setSelectedSeason ## ", e.message)
        }
    }

    suspend fun getLaunchCount(): Int {
        return try {
            // When no count is stored, the count reads as 1, not 0.
            repository.getInt("LAUNCH_COUNT") ?: 1
        } catch (e: Exception) {
            Logger.logError("getLaunchCount ## ", e.message)
            1
        }
    }

    suspend fun setLaunchCount(count: Int) {
        try {
            repository.putInt("LAUNCH_COUNT", count)
        } catch (e: Exception) {
            Logger.logError("setLaunchCount ## ", e.message)
        }
    }

    suspend fun getHasRated(): Boolean {
        return try {
            repository.getBoolean("HAS_RATED")
        } catch (e: Exception) {
            Logger.logError("getHasRated ## ", e.message)
            false
        }
    }

    suspend fun setHasRated() {
        try {
            repository.putBoolean("HAS_RATED", true)
        } catch (e: Exception) {
            Logger.logError("setHasRated ## ", e.message)
        }
    }

    // Names the helpers call the readers above by.
    suspend fun isMessageSeen(messageId: String): Boolean = getMessageSeen(messageId)

    /**
     * Delegates to `getHasRated`, so it gives the same false default on failure.
     */
    suspend fun hasRated(): Boolean = getHasRated()

    suspend fun launchCount(): Int = getLaunchCount()

    suspend fun isEpisodeSeen(episodeName: String): Boolean {
        return try {
            repository.getBoolean("EPISODE_SEEN_$episodeName")
        } catch (e: Exception) {
            Logger.logError("isEpisodeSeen ## ", e.message)
            false
        }
    }

    suspend fun dismissNotice() {
        try {
            repository.putBoolean("NOTICE_DISMISSED", true)
        } catch (e: Exception) {
            Logger.logError("dismissNotice ## ", e.message)
        }
    }

    suspend fun isNoticeDismissed(): Boolean {
        return try {
            repository.getBoolean("NOTICE_DISMISSED")
        } catch (e: Exception) {
            Logger.logError("isNoticeDismissed ## ", e.message)
            false
        }
    }

    /**
     * The ids stored under the key, for the writers: unlike the readers above, a failed read
     * throws, so it is not saved back as an empty list.
     */
    private suspend fun storedIds(key: String): MutableList<Int> =
        repository.getString(key)?.split(",")?.mapNotNull { it.toIntOrNull() }.orEmpty().toMutableList()
}
