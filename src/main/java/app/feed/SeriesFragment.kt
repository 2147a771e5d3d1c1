/*
 * Shows the paged post feed from PostsViewModel.posts() with pull-to-refresh, a progress indicator
 * and snackbar messages. onCreateView binds the layout and applies window-inset padding.
 * onViewCreated wires refresh and calls setupList, which replaces the adapter, routes its load
 * states to ActivityStateHandler and restarts the collector. setLoading and showMessage are public
 * entry points for updating the view from outside.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.app.R
import databinding.FragmentPostsBinding
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapters.PostsAdapter
import app.activity.ActivityClickListener
import app.activity.ActivityStateHandler
import app.activity.SystemBarsPadding
import app.activity.prepare
import app.util.setProgressVisible
import viewmodels.PostsViewModel

class SeriesFragment : HiltBaseFragment() {
    /**
     * Public and replaced on every setupList call, so a reference held elsewhere can point to a
     * detached adapter.
     */
    lateinit var postsAdapter: PostsAdapter
    private val viewModel : PostsViewModel by viewModels()
    /**
     * Valid only after onCreateView has run.
     */
    private lateinit var binding: FragmentPostsBinding
    private var listJob: Job? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh
            .setOnRefreshListener {
                setupList()
            }
        setupList()
    }


    /**
     * A new adapter on each call means the recycler stays empty until the new collector submits
     * data.
     */
    private fun setupList() {
        postsAdapter = PostsAdapter(this::handleItemClick)
        binding.recycler
            .apply {
                adapter = postsAdapter
                isNestedScrollingEnabled = false
            }


        postsAdapter.addLoadStateListener { rvState ->
            ActivityStateHandler(5, this)(rvState)
        }

        listJob?.cancel()
        // The view lifecycle scope stops collection when the view is destroyed, and collectLatest
        // cancels a pending submitData when newer PagingData arrives.
        listJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .posts()
                .flow
                .collectLatest { postData ->
                    postsAdapter.submitData(postData)
                }
        }

    }

    fun setLoading(isLoading: Boolean) {
        binding.progress
            .setProgressVisible(isLoading)
        if (!isLoading) {
            binding.swipeRefresh.isRefreshing = false
            return
        }

    }

    /**
     * A public wrapper around the private showError.
     */
    fun showMessage(message: String) = showError(message)

    private fun showError(error: String) {
        val snackBar = Snackbar.make(
            binding.root,
            error, Snackbar.LENGTH_LONG
        )
        // Tapping the snackbar passes this snackbar to ActivityClickListener.
        snackBar.view.setOnClickListener(ActivityClickListener(snackBar, 5))
        snackBar.prepare()
        snackBar.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_posts, container, false)
        binding = FragmentPostsBinding.bind(view)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, SystemBarsPadding(6))
         return binding.root
    }
}
