package viewmodels

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.feed.PostsPagingSource
import app.network.ApiService
import com.android.app.data.models.Post

/**
 * The My List screen's posts, page by page.
 */
class IdListViewModel(private val api: ApiService) : ViewModel() {
    /**
     * The posts with these ids, in their order.
     */
    fun itemPosts(ids: List<Int>): Pager<Int, Post> =
        Pager(PagingConfig(pageSize = 20)) { PostsPagingSource(api, ids = ids.joinToString(",")) }
}
