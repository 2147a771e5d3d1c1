/*
 * Passes one PagingData snapshot to SearchFragment's adapter, suspending while it is submitted.
 */
package app.feed

import androidx.paging.PagingData
import com.android.app.data.models.Post

internal suspend fun SearchResultsSubmitter(
    fragment : SearchFragment,
    it: PagingData<Post>
) {
    fragment.postsAdapter.submitData(it)
}
