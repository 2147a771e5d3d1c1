package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.activity.ClickHandler
import app.activity.ObserverAdapter
import kotlinx.coroutines.launch

class FeedFragment : HiltBaseFragment() {
	lateinit var binding: FeedBinding

	private val userViewModel by lazy { ViewModelLazy(
		FeedStateViewModel::class,
		{ viewModelStore },
		{ defaultViewModelProviderFactory },
		{ defaultViewModelCreationExtras }).value }

	val postsViewModelLazy by lazy { ViewModelLazy(
		PostsViewModel::class,
		{ viewModelStore },
		{ defaultViewModelProviderFactory },
		{ defaultViewModelCreationExtras }).value }

	/**
	 * Null until onViewCreated; StartupCheckJob returns early while it is null.
	 */
	@JvmField
	var postsAdapter: FeedPostsAdapter? = null
	lateinit var relatedAdapter: RelatedAdapter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FeedBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume; a reload happens only when the view model flag is set.
		lifecycleScope.launch {
			StartupCheckJob(this@FeedFragment).run()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.refresh.setOnRefreshListener {
			setupList()
		}

		postsAdapter = FeedPostsAdapter(::handleItemClick)

		binding.list.adapter = postsAdapter

		binding.button.setOnClickListener {
			lifecycleScope.launch {
				ViewFadeOutJob(this@FeedFragment, binding).run()
			}
		}
		// Tapping the notice box itself opens the share dialog.
		binding.bottomNoticeBox.setOnClickListener(ClickHandler(6, this, binding))

		// observe repository state
		userViewModel.repository.observe(viewLifecycleOwner, ObserverAdapter(HomeStateObserver(this, 0)))
		// Both observers are bound to viewLifecycleOwner, so they stop with the view and are added
		// again for the next one.
		postsViewModelLazy.repository.observe(viewLifecycleOwner, ObserverAdapter(HomeStateObserver(this, 1)))

		lifecycleScope.launch {
			IdsLoadJob(this@FeedFragment).run()
		}

		setupList()
	}

	/**
	 * Each refresh replaces relatedAdapter and launches paging again.
	 */
	private fun setupList() {
		relatedAdapter = RelatedAdapter(::handleItemClick)

		binding.recycler.adapter = relatedAdapter

		userViewModel.launchPaging()
	}
}
