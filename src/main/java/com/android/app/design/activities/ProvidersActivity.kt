/*
 * Shows the providers for one post in a swipe-refreshable list whose items open the provider's
 * URL. The post comes from the POST_ID extra and the title from POST_TITLE. onCreate builds the
 * binding by hand from the inflated layout and applies system-bar insets to the root and the
 * content. It then wires back and refresh, observes the view model's state and calls
 * loadProviders. loadProviders attaches an adapter and launches the fetch on the IO dispatcher in
 * the view model's scope. Results reach the screen through the state observer rather than as a
 * return value.
 */
package com.android.app.design.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.app.R
import com.android.app.data.models.Provider
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.activity.BaseActivity
import app.activity.ObserverAdapter
import app.activity.SystemBarsPadding
import app.activity.ActivityStateHandler
import app.util.openUrl
import viewmodel.ProvidersAction
import viewmodel.ProvidersViewModel
import bindings.ProvidersBinding
import adapters.ProvidersAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProvidersActivity : BaseActivity() {
    lateinit var binding: ProvidersBinding
    //--- Data
    lateinit var adapter: ProvidersAdapter

    val viewModel: ProvidersViewModel by viewModels()

    /**
     * Read-only access to adapter; reading it before onCreate assigns adapter throws, as with any
     * unset lateinit property.
     */
    val providersAdapter get() = adapter

    /**
     * Opens the provider's page
     */
    fun handleItemClick(provider: Provider) = openUrl(provider.url)

    /**
     * Load providers list
     *
     */
    fun loadProviders() {
        // Bundle.getInt never returns null, so this passes whenever the intent has any extras at
        // all. A missing POST_ID then reads as 0, and that 0 is the id passed to the load.
        if (intent.extras?.getInt("POST_ID") != null) {
            // A new adapter is built and attached on every call, including each swipe refresh,
            // replacing the one created in onCreate.
            adapter = ProvidersAdapter({ provider: Provider -> handleItemClick(provider) }, 1)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.isNestedScrollingEnabled = false

            val postId: Int = intent.extras?.getInt("POST_ID")!!
            // The fetch runs on the IO dispatcher in the view model's scope. Its outcome arrives
            // through the state observer registered in onCreate.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = ProvidersAction(viewModel, postId, null))
        }
    }

    /**
     * Setup the activity
     *
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //--- Default
        super.onCreate(savedInstanceState)

        //--- Load view binding
        val inflater = layoutInflater
        val viewBinding = inflater.inflate(R.layout.activity_providers, null, false)

        // Finds a required child view, failing with its resource name when it is missing
        fun requireChildView(id: Int): View {
            val child: View? = viewBinding.findViewById(id)
            return child
                ?: throw NullPointerException("Missing required view with ID: " + viewBinding.resources.getResourceName(id))
        }

        val root = viewBinding
        requireChildView(R.id.body)
        val backButton = requireChildView(R.id.btn_back) as ImageView
        val contentLayout = requireChildView(R.id.providers_content) as LinearLayout
        val progress = requireChildView(R.id.providers_progress) as LinearProgressIndicator
        val recyclerView = requireChildView(R.id.providers_recycler) as RecyclerView
        val swipeRefresh = requireChildView(R.id.swipe_refresh) as SwipeRefreshLayout
        val empty = requireChildView(R.id.view_empty) as LinearLayout
        val titleView = requireChildView(R.id.view_title) as TextView
        binding = ProvidersBinding(
            root as ConstraintLayout,
            backButton,
            contentLayout,
            progress,
            recyclerView,
            swipeRefresh,
            empty,
            titleView
        )
        setContentView(root)
        // The root and the content layout each get their own system-bar padding listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, SystemBarsPadding(3))
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, SystemBarsPadding(4))

        //--- Setup adapter
        adapter = ProvidersAdapter({ provider: Provider -> handleItemClick(provider) }, 1)

        //--- Setup view binding
        binding.titleView.text = intent.extras?.getString("POST_TITLE")
        // A refresh repeats the full load, adapter replacement included.
        binding.swipeRefresh.setOnRefreshListener { loadProviders() }
        binding.backButton.setOnClickListener { finish() }

        //--- Setup activity
        viewModel.state.observe(this, ObserverAdapter(ActivityStateHandler(1, this), 1))
        // First load at start; later loads come only from swipe-to-refresh.
        loadProviders()
    }
}
