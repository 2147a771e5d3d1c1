/*
 * Suspends while the user-data view model records that a rating was given.
 */
package app.activity

import com.android.app.design.activities.MainActivity

internal class HasRatedCoroutine(
    private val activity: MainActivity
) {

    suspend fun run() {
        activity.userDataViewModel.setHasRated()
    }
}
