/*
 * Shows a paged list of posts with swipe-to-refresh, padding the root by the system-bar insets.
 * Each setupList call builds a new PostsAdapter and attaches a scroll-reset observer and a
 * load-state listener. It then cancels the earlier collection and starts a Pager of 20-item pages.
 * setLoading and showMessage update the spinners and show a snackbar that a tap dismisses.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.activity.ActivityStateHandler
import app.activity.ScrollResetObserver
import app.activity.prepare
import app.util.setProgressVisible
import app.util.logger
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PostsFragment : HiltBaseFragment() {
	private lateinit var binding: PostsBinding
	private val feedViewModel: FeedViewModel by lazy { ViewModelLazy(
	FeedViewModel::class,
	{ viewModelStore },
	{ defaultViewModelProviderFactory },
	{ defaultViewModelCreationExtras }).value }
	lateinit var postsAdapter: PostsAdapter
	private var listJob: Job? = null


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = PostsBinding.inflate(inflater, container, false)
		ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
			// The insets are returned unconsumed, so child views can still apply them.
			insets
		}
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.swipeRefresh.setOnRefreshListener { setupList() }

		setupList()
	}

	private fun setupList() {
		postsAdapter = PostsAdapter(::handleItemClick)
		binding.list.adapter = postsAdapter
		binding.list.isNestedScrollingEnabled = false

		postsAdapter.registerAdapterDataObserver(ScrollResetObserver(this))
		postsAdapter.addLoadStateListener { ActivityStateHandler(2, this)(it) }

		// With collectLatest, a new emission cancels the still-running submit of the previous one;
		// a refresh cancels the previous collection.
		listJob?.cancel()
		// The collection is scoped to the view lifecycle, so it also stops when the view is
		// destroyed, apart from the manual cancel above.
		listJob = viewLifecycleOwner.lifecycleScope.launch {
			// makes sure the view model exists before paging starts
			feedViewModel
			Pager(
				config =
				PagingConfig(pageSize = 20)
			) {
				// The Pager calls this factory for a fresh PostsPagingSource each time it needs
				// one, such as after invalidation, because a paging source cannot be reused.
				PostsPagingSource()
			}.flow
				.collectLatest { postsAdapter.submitData(it) }
		}
	}

	fun setLoading(loading: Boolean) {
		binding.progress.setProgressVisible(loading)
		// isRefreshing is cleared only when loading ends, so the swipe spinner stays up for the
		// whole load. Turning loading on never starts that spinner.
		if (loading) return

		binding.swipeRefresh.isRefreshing = false
	}

	fun showMessage(message: String) {
		val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
		snackbar.view.setOnClickListener {
			snackbar.dismiss()
		}
		snackbar.prepare()
		snackbar.show()
	}
}
