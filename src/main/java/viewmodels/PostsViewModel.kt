package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.feed.PostsPagingSource
import app.network.ApiService
import com.android.app.data.models.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.Resource
import state.postLoad

/**
 * The posts of a list of ids (the home screen's continue-watching row) and the paged series list.
 */
class PostsViewModel(private val api: ApiService) : ViewModel() {
    private val idPosts = MutableLiveData<Resource<List<Post>>>()
    val state: LiveData<Resource<List<Post>>> = idPosts

    /**
     * Fetches the first page of the posts with these ids, in their order, into [state].
     */
    fun loadIds(ids: List<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            idPosts.postLoad { api.getPostsByIds(ids.joinToString(",")).posts }
        }
    }

    /**
     * Series (type 2), page by page.
     */
    fun posts(): Pager<Int, Post> = Pager(PagingConfig(pageSize = 20)) { PostsPagingSource(api, type = 2) }
}
