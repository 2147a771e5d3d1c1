/*
 * Shows a paged list of posts for the ids that getViewModel().getMyList() returns, with
 * pull-to-refresh and a text view that clears that list when tapped. onCreateView inflates and
 * binds the layout, and onViewCreated wires the listeners and calls setupList. setupList builds a
 * fresh PostsAdapter, attaches it to the recycler and starts one collector that feeds it paging
 * data. onStart rebuilds the list once when the reload flag is set, but only after an adapter
 * exists. Outside callers use setLoading to toggle the progress view and stop the refresh spinner.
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
import databinding.FragmentIdListBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapters.PostsAdapter
import app.activity.ActivityStateHandler
import app.activity.SystemBarsPadding
import app.util.setProgressVisible
import viewmodels.IdListViewModel

class IdListFragment : HiltBaseFragment() {
    /**
     * Internal so MyListClearer can hide and show its views; it is assigned in onCreateView, and
     * reading it earlier throws.
     */
    internal lateinit var binding: FragmentIdListBinding

    lateinit var postsAdapter: PostsAdapter

    private val viewModel : IdListViewModel by viewModels()
    private var listJob: Job? = null

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // Skips the first start, when onViewCreated has not yet created an adapter; the flag
            // is cleared before rebuilding, so one reload request leads to one rebuild.
            if (::postsAdapter.isInitialized) {
                if (getViewModel().isMyListReload()) {
                    getViewModel().setMyListReload(false)
                    setupList()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh
            .setOnRefreshListener { setupList() }

        binding.textView
            .setOnClickListener { lifecycleScope.launch { MyListClearer(fragment = this@IdListFragment) } }
        setupList()
    }


    private fun setupList() {
        postsAdapter = PostsAdapter(this::handleItemClick)
        binding.recycler
            .apply {
                this@apply.adapter = postsAdapter
                isNestedScrollingEnabled = false
            }


        postsAdapter.addLoadStateListener { rvState ->
            ActivityStateHandler(3, this)(rvState)
        }

        // Cancels the previous collector so a refresh leaves only one flow submitting data.
        listJob?.cancel()
        listJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .itemPosts(getViewModel().getMyList())
                .flow
                .collectLatest { postData ->
                    postsAdapter.submitData(postData)
                }
        }
    }

    fun setLoading(isLoading : Boolean) {
        binding.progress
            .setProgressVisible(isLoading)
        // Only the false case does any work: it stops the swipe-refresh spinner, and passing true
        // leaves the spinner as it is.
        if (!isLoading) {
            binding.swipeRefresh.isRefreshing = false
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_id_list, container, false)
        binding = FragmentIdListBinding.bind(view)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, SystemBarsPadding(7))
         return binding.root
    }
}
