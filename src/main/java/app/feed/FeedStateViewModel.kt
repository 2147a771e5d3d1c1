package app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import com.android.app.data.networking.responses.HomeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.Resource
import state.postLoad

/**
 * The home screen's featured post and list.
 */
class FeedStateViewModel(private val api: ApiService) : ViewModel() {
	private val home = MutableLiveData<Resource<HomeResponse>>()
	val state: LiveData<Resource<HomeResponse>> = home

	/**
	 * Fetches the home data again into [state].
	 */
	fun loadHome() {
		viewModelScope.launch(Dispatchers.IO) { home.postLoad { api.getHome() } }
	}
}
