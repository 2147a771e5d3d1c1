package app.feed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.ApiClient
import app.network.ApiService
import com.android.app.data.models.Post

/**
 * Pages of posts keyed by page number from 1: the search results for query when it is set, else
 * the posts with the comma-joined ids when they are set, else the posts of type (1 movies, 2
 * series). The response carries no total, so an empty page ends the list.
 */
class PostsPagingSource(
	private val api: ApiService = ApiClient.api,
	private val type: Int = 1,
	private val ids: String? = null,
	private val query: String? = null,
) : PagingSource<Int, Post>() {

	override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Post> {
		val page = params.key ?: 1
		return try {
			val posts = when {
				query != null -> api.search(query, page)
				ids != null -> api.getPostsByIds(ids, page)
				else -> api.getPosts(type, page)
			}.posts
			// Loading starts at page 1 and only goes forward, so there is no previous key.
			LoadResult.Page(posts, null, if (posts.isEmpty()) null else page + 1)
		} catch (e: Exception) {
			LoadResult.Error(e)
		}
	}

	// A reload starts again from page 1.
	override fun getRefreshKey(state: PagingState<Int, Post>): Int? = null
}
