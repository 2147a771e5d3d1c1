/*
 * Holds one post's details as a Resource in LiveData. fetchDetails fills it, and observers see a
 * loading state first, then the post or the error's message.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import com.android.app.data.networking.responses.PostResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.Resource
import state.postLoad

/**
 * A post's details (with its related posts) for DetailsActivity.
 */
class DetailsViewModel(private val api: ApiService) : ViewModel() {
    private val details = MutableLiveData<Resource<PostResponse>>()
    val detailsLiveData: LiveData<Resource<PostResponse>> = details

    /**
     * Each call launches its own coroutine in viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    fun fetchDetails(id: Int) {
        viewModelScope.launch(Dispatchers.IO) { details.postLoad { api.getPost(id) } }
    }
}
