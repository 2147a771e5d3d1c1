/*
 * Renders loading, error and result state for several screens through one function object: invoke
 * picks a branch by kind, casts target and value to that screen's types, and updates its views.
 * Kinds 0 and 1 take a Resource holding MainActivity's config or ProvidersActivity's provider
 * list. Kinds 2 to 4, and every other number, take Paging CombinedLoadStates for the posts,
 * id-list, search and series fragments. Kinds 0, 1 and 3 report errors in a snackbar whose click
 * goes to an ActivityClickListener with a kind-specific code, and the other kinds call
 * showMessage. A loaded config can start the rating prompt and message list coroutines in the
 * activity's lifecycleScope.
 */
package app.activity

import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.feed.IdListFragment
import app.feed.SeriesFragment
import app.feed.PostsFragment
import app.feed.SearchFragment
import state.Resource
import com.google.android.material.snackbar.Snackbar
import app.util.hide
import app.util.setProgressVisible
import app.util.show
import com.android.app.R
import com.android.app.data.models.Provider
import com.android.app.data.networking.responses.ConfigResponse
import com.android.app.design.activities.MainActivity
import com.android.app.design.activities.ProvidersActivity
import kotlinx.coroutines.launch

// kind selects which screen's state this handler renders onto target.
internal class ActivityStateHandler(
    val kind: Int,
    val target: Any,
) : (Any?) -> Unit {

    /**
     * Each cast throws ClassCastException when kind, target and value don't match. The Resource
     * type argument is not checked at runtime, so a wrong payload type only fails later, where
     * data is read.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> with(target as MainActivity) {
                val value = value as Resource<ConfigResponse>
                // An error wins over data: the snackbar is shown and the branch returns, so the
                // rating prompt and messages are not started even if data is also set.
                if (value.errorMessage != null) {
                    val message = getString(R.string.error_generic)
                    Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).apply {
                        view.setOnClickListener(ActivityClickListener(this, 2))
                        show()
                    }
                    return@with
                }
                // A Resource with neither error nor data leaves the screen unchanged.
                val configResponse = value.data ?: return@with
                val rating = configResponse.rating
                if (rating != null) {
                    // Both coroutines run in lifecycleScope, so they stop if the activity is
                    // destroyed, and each waits briefly before touching dialogs.
                    lifecycleScope.launch { RatingPromptCoroutine(this@with, rating).run() }
                }
                val list = configResponse.messages
                if (list.isNotEmpty()) {
                    lifecycleScope.launch { MessageListCoroutine(list, this@with).run() }
                }
            }

            1 -> with(target as ProvidersActivity) {
                val value = value as Resource<List<Provider>>
                // Spinner and pull-to-refresh are updated before the error check, so they stop on
                // failure as well as on success.
                binding.progress.setProgressVisible(visible = value.loading)
                if (!value.loading) {
                    binding.refresh.isRefreshing = false
                }
                if (value.errorMessage != null) {
                    val message = getString(R.string.error_generic)
                    Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).apply {
                        view.setOnClickListener(ActivityClickListener(this, 3))
                        show()
                    }
                    return@with
                }
                val data = value.data ?: return@with
                // An empty list swaps the refresh layout for the empty view, and a non-empty one
                // goes to providersAdapter.
                when (data.isEmpty()) {
                    true -> {
                        binding.refresh.hide()
                        binding.empty.show()
                    }
                    false -> providersAdapter.submit(data)
                }
            }

            2 -> with(target as PostsFragment) {
                val value = value as CombinedLoadStates
                // Loading counts as finished only when neither refresh nor append is Loading;
                // prepend is ignored here. Example: refresh NotLoading with append Loading calls
                // setLoading(true).
                if (value.refresh !is LoadState.Loading && value.append !is LoadState.Loading) {
                    setLoading(false)
                    // The first error in the order append, prepend, refresh is taken, but only its
                    // presence matters, so one generic message is shown however many loads failed.
                    val error = (value.append as? LoadState.Error)
                        ?: (value.prepend as? LoadState.Error)
                        ?: (value.refresh as? LoadState.Error)
                    if (error != null) {
                        showMessage(getString(R.string.error_generic))
                    }
                } else {
                    setLoading(true)
                }
                // This check runs apart from the loading branch, so it can fire together with the
                // error message. It needs the PagingSource's own refresh to be done, no further
                // pages and an empty adapter, as when a first page returns zero items and ends
                // pagination.
                if (value.source.refresh is LoadState.NotLoading && value.append.endOfPaginationReached && postsAdapter.itemCount == 0) {
                    showMessage(getString(R.string.no_results))
                }
            }

            3 -> with(target as IdListFragment) {
                val value = value as CombinedLoadStates
                if (value.refresh !is LoadState.Loading && value.append !is LoadState.Loading) {
                    setLoading(false)
                    val error = (value.append as? LoadState.Error)
                        ?: (value.prepend as? LoadState.Error)
                        ?: (value.refresh as? LoadState.Error)
                    if (error != null) {
                        val message = getString(R.string.error_generic)
                        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).apply {
                            view.setOnClickListener(ActivityClickListener(this, 6))
                            prepare()
                            show()
                        }
                    }
                } else {
                    setLoading(true)
                }
                // Here the empty state swaps views instead of showing a message, and the else
                // branch restores the list once the condition stops holding, such as after items
                // load.
                if (value.source.refresh is LoadState.NotLoading && value.append.endOfPaginationReached && postsAdapter.itemCount == 0) {
                    binding.list.hide()
                    binding.text.hide()
                    binding.empty.show()
                } else {
                    binding.list.show()
                    binding.text.show()
                    binding.empty.hide()
                }
            }

            4 -> with(target as SearchFragment) {
                val value = value as CombinedLoadStates
                if (value.refresh !is LoadState.Loading && value.append !is LoadState.Loading) {
                    setLoading(false)
                    val error = (value.append as? LoadState.Error)
                        ?: (value.prepend as? LoadState.Error)
                        ?: (value.refresh as? LoadState.Error)
                    if (error != null) {
                        showMessage(getString(R.string.error_generic))
                    }
                } else {
                    setLoading(true)
                }
                if (value.source.refresh is LoadState.NotLoading && value.append.endOfPaginationReached && postsAdapter.itemCount == 0) {
                    showMessage(getString(R.string.no_results))
                }
            }

            else -> with(target as SeriesFragment) {
                // Any kind outside 0 to 4 ends up here and is cast to SeriesFragment.
                val value = value as CombinedLoadStates
                if (value.refresh !is LoadState.Loading && value.append !is LoadState.Loading) {
                    setLoading(false)
                    val error = (value.append as? LoadState.Error)
                        ?: (value.prepend as? LoadState.Error)
                        ?: (value.refresh as? LoadState.Error)
                    if (error != null) {
                        showMessage(getString(R.string.error_generic))
                    }
                } else {
                    setLoading(true)
                }
                if (value.source.refresh is LoadState.NotLoading && value.append.endOfPaginationReached && postsAdapter.itemCount == 0) {
                    showMessage(getString(R.string.no_results))
                }
            }
        }
    }
}
