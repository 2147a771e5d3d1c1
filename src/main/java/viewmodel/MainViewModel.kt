package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiService
import com.android.app.data.networking.responses.ConfigResponse
import state.Resource
import state.postLoad

/**
 * The app's config (messages and rating prompt) for MainActivity.
 */
class MainViewModel(private val api: ApiService) : ViewModel() {
    private val _state = MutableLiveData<Resource<ConfigResponse>>()
    val state: LiveData<Resource<ConfigResponse>> = _state

    /**
     * Fetches the config into [state]; ViewModelAction runs it on the IO dispatcher.
     */
    suspend fun loadConfig() = _state.postLoad { api.getConfig() }
}
