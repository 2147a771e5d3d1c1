package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block ProvidersActivity launches to load a post's providers. The last argument stands for
 * the continuation of the compiled lambda shape; callers pass null and it is not used.
 */
class ProvidersAction(
    private val viewModel: ProvidersViewModel,
    private val postId: Int,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadProviders(postId)
}
