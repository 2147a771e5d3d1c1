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
import com.android.app.data.models.Provider
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.activity.BaseActivity
import app.activity.LiveDataAdapter
import app.activity.MixedCallback
import app.activity.ActivityStateHandler
import app.util.openUrl
import viewmodel.ProvidersAction
import viewmodel.ProvidersViewModel
import bindings.ProvidersBinding
import adapters.ProvidersAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProvidersActivity : BaseActivity() {
    /**
     * Lists providers for the post passed as POST_ID, with its title shown from POST_TITLE.
     */
    lateinit var binding: ProvidersBinding
    //--- Data
    lateinit var adapter: ProvidersAdapter

    val viewModel: ProvidersViewModel by viewModels()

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
        // getInt never returns null, so this only checks that extras exist. A missing POST_ID
        // still loads with id 0.
        if (intent.extras?.getInt("POST_ID") != null) {
            // A new adapter is built on each load, including pull-to-refresh, and it replaces the
            // list's previous one.
            adapter = ProvidersAdapter({ provider: Provider -> handleItemClick(provider) }, 1)
            (binding.recyclerView as RecyclerView).adapter = adapter
            (binding.recyclerView as RecyclerView).isNestedScrollingEnabled = false

            val postId: Int = intent.extras?.getInt("POST_ID")!!
            // The fetch runs on the IO dispatcher. Its results reach the UI only through the state
            // observed in onCreate.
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
        val viewBinding = inflater.inflate(2131492895, null, false)

        // Finds a required child view, failing with its resource name when it is missing
        fun requireChildView(id: Int): View {
            val child: View? = viewBinding.findViewById(id)
            return child
                ?: throw NullPointerException("Missing required view with ID: " + viewBinding.resources.getResourceName(id))
        }

        val root = viewBinding as View
        requireChildView(2131296347)
        val vMainBackground = requireChildView(2131296356) as ImageView
        val uContainer = requireChildView(2131296579) as LinearLayout
        val uLoader = requireChildView(2131296628) as LinearProgressIndicator
        val uList = requireChildView(2131296631) as RecyclerView
        val uRefresher = requireChildView(2131296711) as SwipeRefreshLayout
        val uErrorContainer = requireChildView(2131296754) as LinearLayout
        val uError = requireChildView(2131296755) as TextView
        binding = ProvidersBinding(
            root as ConstraintLayout,
            vMainBackground,
            uContainer,
            uLoader,
            uList,
            uRefresher,
            uErrorContainer,
            uError
        )
        setContentView(root)
        // The root and the content layout take separate insets handling.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root as ConstraintLayout, MixedCallback(3))
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout as LinearLayout, MixedCallback(4))

        //--- Setup adapter
        adapter = ProvidersAdapter({ provider: Provider -> handleItemClick(provider) }, 1)

        //--- Setup view binding
        (binding.titleView as TextView).text = intent.extras?.getString("POST_TITLE")
        (binding.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener { loadProviders() }
        (binding.backButton as ImageView).setOnClickListener { finish() }

        //--- Setup activity
        viewModel.state.observe(this, LiveDataAdapter(ActivityStateHandler(1, this), 1))
        // This is the first load. Pull-to-refresh reuses the same path.
        loadProviders()
    }
}
