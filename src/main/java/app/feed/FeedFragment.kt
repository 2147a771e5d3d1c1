/*
 * Shows the home feed: a list bound to cwAdapter, a second list whose adapter is rebuilt on each
 * refresh, and a bottom notice that can fade out. onViewCreated sets up the listeners and the
 * first adapter, observes two view-model states through HomeStateObserver, and starts the first id
 * load and home load. onResume then lets ContinueWatchingReloadJob decide whether the ids load
 * again.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.activity.ClickHandler
import adapter.ItemsAdapter
import app.activity.ObserverAdapter
import kotlinx.coroutines.launch

class FeedFragment : HiltBaseFragment() {
	lateinit var binding: FeedBinding

	private val feedStateViewModel by lazy { ViewModelLazy(
		FeedStateViewModel::class,
		{ viewModelStore },
		{ defaultViewModelProviderFactory },
		{ defaultViewModelCreationExtras }).value }

	val postsViewModel by lazy { ViewModelLazy(
		PostsViewModel::class,
		{ viewModelStore },
		{ defaultViewModelProviderFactory },
		{ defaultViewModelCreationExtras }).value }

	/**
	 * Null until onViewCreated; ContinueWatchingReloadJob returns early while it is null.
	 */
	@JvmField
	var cwAdapter: ItemsAdapter? = null
	lateinit var homeAdapter: ItemsAdapter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FeedBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onResume() {
		super.onResume()

		// This runs on every resume, including the first one right after onViewCreated's own id
		// load. A second load happens only when the view model's reload flag is set.
		lifecycleScope.launch {
			ContinueWatchingReloadJob(this@FeedFragment).run()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.refresh.setOnRefreshListener {
			setupList()
		}

		cwAdapter = ItemsAdapter(::handleItemClick)

		binding.list.adapter = cwAdapter

		binding.button.setOnClickListener {
			lifecycleScope.launch {
				ViewFadeOutJob(this@FeedFragment, binding).run()
			}
		}
		// Tapping the notice box itself opens the share dialog.
		binding.bottomNoticeBox.setOnClickListener(ClickHandler(6, this, binding))

		// observe repository state
		feedStateViewModel.state.observe(viewLifecycleOwner, ObserverAdapter(HomeStateObserver(this, 0)))
		// Both observers are tied to the view lifecycle, so they are removed when the view is
		// destroyed and added again on the next onViewCreated.
		postsViewModel.state.observe(viewLifecycleOwner, ObserverAdapter(HomeStateObserver(this, 1)))

		lifecycleScope.launch {
			IdsLoadJob(this@FeedFragment).run()
		}

		setupList()
	}

	/**
	 * Each refresh replaces homeAdapter and loads the home again.
	 */
	private fun setupList() {
		homeAdapter = ItemsAdapter(::handleItemClick)

		binding.recycler.adapter = homeAdapter

		feedStateViewModel.loadHome()
	}
}
