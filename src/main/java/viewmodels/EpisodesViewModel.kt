/*
 * Keeps a series' seasons and episodes response in LiveData. It is fetched by id on the IO
 * dispatcher through postLoad, so observers get a loading Resource before the result or the error
 * message.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import com.android.app.data.networking.responses.EpisodesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.Resource
import state.postLoad

/**
 * A series' seasons and episodes for EpisodesActivity.
 */
class EpisodesViewModel(private val api: ApiService) : ViewModel() {
    private val seasons = MutableLiveData<Resource<EpisodesResponse>>()
    val liveData: LiveData<Resource<EpisodesResponse>> = seasons

    /**
     * The id goes unchanged to getEpisodes.
     */
    fun fetchEpisodes(id: Int) {
        viewModelScope.launch(Dispatchers.IO) { seasons.postLoad { api.getEpisodes(id) } }
    }
}
