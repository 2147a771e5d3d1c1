/*
 * Keeps a post's servers response in playerLiveData. fetchServers fetches it on the IO dispatcher
 * and posts it through postLoad as loading, then the data or an error message.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import com.android.app.data.networking.responses.ServersResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.Resource
import state.postLoad

/**
 * A movie's servers and player config for DetailsActivity.
 */
class PlayerViewModel(private val api: ApiService) : ViewModel() {
    private val servers = MutableLiveData<Resource<ServersResponse>>()
    val playerLiveData: LiveData<Resource<ServersResponse>> = servers

    /**
     * Launched in viewModelScope, so a pending request is cancelled when the view model is
     * cleared.
     */
    fun fetchServers(postId: Int) {
        viewModelScope.launch(Dispatchers.IO) { servers.postLoad { api.getPostServers(postId) } }
    }
}
