package app.feed

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.network.ApiService
import com.android.app.data.models.Post

/**
 * Search results for the search tab.
 */
class SearchViewModel(private val api: ApiService) : ViewModel() {
	/**
	 * The posts whose title contains [query], page by page.
	 */
	fun search(query: String): Pager<Int, Post> =
		Pager(PagingConfig(pageSize = 20)) { PostsPagingSource(api, query = query) }
}
