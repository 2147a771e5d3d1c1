/*
 * Hosts five top-level feed screens, each in its own container, behind a bottom navigation bar.
 * onCreate builds the view binding by hand from the inflated layout and clears any fragments the
 * fragment manager restored. It then adds fresh instances of the five fragments and wires
 * navigation, window insets, state observation and a background view-model action. Launch extras
 * are acted on once: appOpened is saved in onSaveInstanceState and restored in onCreate, so a link
 * or post opened at first launch is not reopened after recreation. Back presses return to the home
 * fragment before the activity finishes.
 */
package com.android.app.design.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.activity.ActivityStateHandler
import app.activity.BaseActivity
import app.activity.ObserverAdapter
import app.activity.MainWindowInsetsListener
import app.activity.PostDelayedUiAction
import app.feed.FeedFragment
import app.feed.HiltBaseFragment
import app.feed.IdListFragment
import app.feed.PostsFragment
import app.feed.SeriesFragment
import app.feed.SearchFragment
import app.userdata.UserDataViewModel
import app.util.hideKeyboardInActivity
import app.util.setViewVisible
import app.util.show
import com.android.app.R
import util.openUrl
import databinding.ActivityMainBinding
import viewmodel.MainViewModel
import viewmodel.ViewModelAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    //--- ViewBinding
    lateinit var binding: ActivityMainBinding

    //--- Data
    var appOpened = false
    val viewModel: MainViewModel by viewModels()
    val userDataViewModel: UserDataViewModel by viewModels()

    //--- Fragments
    @get:JvmName("getMainFragmentManager")
    val fragmentManager = supportFragmentManager
    val homeFragment = FeedFragment()
    val moviesFragment = PostsFragment()
    val seriesFragment = SeriesFragment()
    val searchFragment = SearchFragment()
    val myListFragment = IdListFragment()
    /**
     * Starts as homeFragment; handleBackPressed compares against it to choose between going home
     * and finishing.
     */
    var currentFragment: HiltBaseFragment = homeFragment

    /**
     * Get the post id to open directly on start
     *
     * @return Int?
     */
    val openPostId: Int?
        get() {
            // Bundle.getInt returns 0 when the key is absent, so this is null only when the intent
            // has no extras at all. For example, extras holding only OPEN_WEB_URL give 0 here,
            // which the > 0 check in onCreate skips.
            val extras = intent.extras
            return extras?.getInt("OPEN_POST")
        }

    /**
     * Setup the activity
     *
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //--- Default
        super.onCreate(savedInstanceState)

        //--- Restore saved data
        if (savedInstanceState != null) {
            // Restored so the launch-extra handling at the end of onCreate runs only on a fresh
            // start, not after rotation or process recreation.
            appOpened = savedInstanceState.getBoolean("APP_OPENED")
        }

        //--- Load view binding
        val inflater = layoutInflater
        // Inflated without a parent; it becomes the content view at setContentView below.
        val viewBinding = inflater.inflate(R.layout.activity_main, null, false)

        // Finds a required child view, failing with its resource name when it is missing
        fun requireChildView(id: Int): View {
            val child: View? = viewBinding.findViewById(id)
            return child
                ?: throw NullPointerException("Missing required view with ID: " + viewBinding.resources.getResourceName(id))
        }

        val root = viewBinding
        // The body view is only checked for presence and is not kept in the binding.
        requireChildView(R.id.body)
        val bottomNavigation = requireChildView(R.id.bottom_navigation) as BottomNavigationView
        val homeContainer = requireChildView(R.id.home_container) as FrameLayout
        val moviesContainer = requireChildView(R.id.movies_container) as FrameLayout
        val myListContainer = requireChildView(R.id.my_list_container) as FrameLayout
        val searchContainer = requireChildView(R.id.search_container) as FrameLayout
        val seriesContainer = requireChildView(R.id.series_container) as FrameLayout
        binding = ActivityMainBinding(
            root as ConstraintLayout,
            bottomNavigation,
            homeContainer,
            moviesContainer,
            myListContainer,
            searchContainer,
            seriesContainer,
            3
        )
        setContentView(root)
        // Window insets for the root go to MainWindowInsetsListener, which also receives this
        // activity.
        ViewCompat.setOnApplyWindowInsetsListener(root, MainWindowInsetsListener(this))

        //--- Remove all fragments
        try {
            // After recreation the fragment manager restores the previous fragments into their
            // containers. Removing them first keeps them from sitting alongside the new instances
            // added below. Any failure is only printed, and setup continues.
            val fragments: List<Fragment> = supportFragmentManager.fragments
            for (f in fragments) {
                val removeTransaction = supportFragmentManager.beginTransaction()
                removeTransaction.remove(f)
                removeTransaction.commitNow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //--- Load fragments
        val fragmentTransaction =  fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.home_container, homeFragment, "homeFragment")
        fragmentTransaction.add(R.id.movies_container, moviesFragment, "moviesFragment")
        fragmentTransaction.add(R.id.series_container, seriesFragment, "seriesFragment")
        fragmentTransaction.add(R.id.search_container, searchFragment, "searchFragment")
        fragmentTransaction.add(R.id.my_list_container, myListFragment, "myListFragment")
        // commitNow attaches all five fragments synchronously, before navigation and observers are
        // wired below. Each fragment is added under a tag matching its field name.
        fragmentTransaction.commitNow()

        //--- Setup bottom navigation menu
        binding.bottomNavigation.setOnItemSelectedListener(MainWindowInsetsListener(this))

        //--- Setup activity
        lifecycleScope.launch { PostDelayedUiAction(this@MainActivity).run() }
        // The observer is bound to this activity as lifecycle owner, so updates stop when the
        // activity is destroyed.
        viewModel.state.observe(this, ObserverAdapter(ActivityStateHandler(0, this), 0))
        // Runs on the IO dispatcher in the view model's own scope, not the activity's lifecycle
        // scope.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = ViewModelAction(viewModel, null))

        if (!appOpened) {
            val openWebUrl = intent.extras?.getString("OPEN_WEB_URL")
            // A web URL takes precedence; the post id is looked at only when no URL extra is
            // present.
            if (openWebUrl != null) {
                openUrl(this, openWebUrl)
            } else if (openPostId != null) if (openPostId!! > 0) {
                val openDetailsActivity = Intent(this, DetailsActivity::class.java)
                openDetailsActivity.putExtra("POST_ID", openPostId!!)
                startActivity(openDetailsActivity)
            }
            // Set even when neither extra was present, so later recreations never re-check the
            // launch extras.
            appOpened = true
        }
    }

    /**
     * Save instance state variables
     *
     * @param outState Bundle
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate that keeps launch extras from being handled twice.
        outState.putBoolean("APP_OPENED", appOpened)
    }

    /**
     * Hide the soft keyboard
     */
    fun hideKeyboard() = hideKeyboardInActivity(this)

    /**
     * Start-time UI step: shows the home notice box, with the bottom navigation hidden, until the
     * notice is dismissed
     */
    fun mainRunner() {
        lifecycleScope.launch {
            // When the notice is already dismissed nothing changes, and the navigation bar keeps
            // its current visibility.
            if (!userDataViewModel.isNoticeDismissed()) {
                setBottomNavVisibility(false)
                homeFragment.binding.bottomNoticeBox.show()
            }
        }
    }

    override fun setBottomNavVisibility(visible: Boolean) {
        binding.bottomNavigation.setViewVisible(visible)
    }

    /**
     * Back navigation: return to the home page, or close from it
     */
    override fun handleBackPressed() {
        if (currentFragment != homeFragment) {
            // Setting the selected item goes through the bottom navigation's selection listener,
            // the same path as a user tap.
            binding.bottomNavigation.selectedItemId = R.id.home
        } else {
            finish()
        }
    }
}
