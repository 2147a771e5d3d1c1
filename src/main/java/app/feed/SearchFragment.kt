package app.feed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityClickListener
import app.activity.ActivityStateHandler
import app.activity.SystemBarsPadding
import app.util.setProgressVisible
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentSearchBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Timer

/**
 * Search tab: each edit of the field stores the trimmed query, and the search runs once the field
 * has been still for searchDelay milliseconds.
 */
class SearchFragment : HiltBaseFragment() {
	lateinit var binding: FragmentSearchBinding
	lateinit var parentActivity: Activity
	lateinit var query: String
	lateinit var postsAdapter: PostsAdapter

	@JvmField
	var searchTimer = Timer()

	@JvmField
	var searchDelay: Long = 500

	private val viewModel: SearchViewModel by viewModels()
	private var searchJob: Job? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		parentActivity = requireActivity()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentSearchBinding.inflate(inflater, container, false)
		ViewCompat.setOnApplyWindowInsetsListener(binding.root, SystemBarsPadding(7))
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.searchField.addTextChangedListener(SearchTextWatcher(this))
	}

	override fun onDestroy() {
		searchTimer.cancel()
		super.onDestroy()
	}

	/**
	 * A search is pending from the moment the query changes, so the progress shows at once.
	 */
	fun onQueryChanged() {
		setLoading(true)
	}

	/**
	 * Runs the search for the current query in a new adapter, replacing the previous results.
	 */
	fun search() {
		postsAdapter = PostsAdapter(::handleItemClick)
		binding.recycler.adapter = postsAdapter
		postsAdapter.addLoadStateListener { ActivityStateHandler(4, this)(it) }

		searchJob?.cancel()
		searchJob = lifecycleScope.launch {
			viewModel.search(query).flow.collectLatest { SearchResultsSubmitter(this@SearchFragment, it) }
		}
	}

	fun setLoading(loading: Boolean) {
		binding.progress.setProgressVisible(loading)
	}

	fun showMessage(message: String) {
		Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).apply {
			view.setOnClickListener(ActivityClickListener(this, 4))
			show()
		}
	}
}
