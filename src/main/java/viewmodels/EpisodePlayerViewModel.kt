/*
 * Keeps one episode's servers response in LiveData. fetchServers asks the API by the episode's id
 * on the IO dispatcher and posts a loading state, then the response or the error's message.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import com.android.app.data.models.Episode
import com.android.app.data.networking.responses.ServersResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.Resource
import state.postLoad

/**
 * An episode's servers and player config for EpisodesActivity.
 */
class EpisodePlayerViewModel(private val api: ApiService) : ViewModel() {
    private val servers = MutableLiveData<Resource<ServersResponse>>()
    val liveData: LiveData<Resource<ServersResponse>> = servers

    /**
     * Only the episode's id reaches the API; the rest of the Episode is not read.
     */
    fun fetchServers(episode: Episode) {
        viewModelScope.launch(Dispatchers.IO) { servers.postLoad { api.getEpisodeServers(episode.id) } }
    }
}
