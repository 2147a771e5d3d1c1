package state

import androidx.lifecycle.MutableLiveData

/**
 * One state of a load: loading, or finished with its data, or finished with an error message.
 */
class Resource<T>(
    @JvmField val loading: Boolean,
    @JvmField val data: T?,
    @JvmField val error: String?,
) {
    val errorMessage: String? get() = error
}

/**
 * Posts a loading state, then the result of [block], or its error's message when it throws.
 * Called on the IO dispatcher, hence postValue.
 */
suspend fun <T> MutableLiveData<Resource<T>>.postLoad(block: suspend () -> T) {
    postValue(Resource(true, null, null))
    try {
        postValue(Resource(false, block(), null))
    } catch (e: Exception) {
        postValue(Resource(false, null, e.message ?: e.toString()))
    }
}
