package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block MainActivity launches to load the config. The second argument stands for the
 * continuation of the compiled lambda shape; callers pass null and it is not used.
 */
class ViewModelAction(
    private val viewModel: MainViewModel,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadConfig()
}
