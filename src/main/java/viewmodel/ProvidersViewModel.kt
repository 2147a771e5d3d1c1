package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiService
import com.android.app.data.models.Provider
import state.Resource
import state.postLoad

/**
 * The providers of one post for ProvidersActivity.
 */
class ProvidersViewModel(private val api: ApiService) : ViewModel() {
    private val _state = MutableLiveData<Resource<List<Provider>>>()
    val state: LiveData<Resource<List<Provider>>> = _state

    /**
     * Fetches the post's providers into [state]; ProvidersAction runs it on the IO dispatcher.
     */
    suspend fun loadProviders(postId: Int) = _state.postLoad { api.getProviders(postId).providers }
}
