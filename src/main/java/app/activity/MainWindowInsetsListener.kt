package app.activity

import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util.setViewVisible
import com.android.app.R
import com.android.app.design.activities.MainActivity
import com.google.android.material.navigation.NavigationBarView

/**
 * The main screen's insets listener, which passes the insets on to the tabs, and its bottom
 * navigation listener: the picked tab's container shows, the others hide, and the tab's fragment
 * becomes the current one.
 */
class MainWindowInsetsListener(
    private val activity: MainActivity,
) : OnApplyWindowInsetsListener, NavigationBarView.OnItemSelectedListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        with(activity) {
            val tabs = mapOf(
                R.id.home to (binding.home to homeFragment),
                R.id.movies to (binding.movies to moviesFragment),
                R.id.series to (binding.series to seriesFragment),
                R.id.search to (binding.search to searchFragment),
                R.id.my_list to (binding.myList to myListFragment),
            )
            val (container, fragment) = tabs[item.itemId] ?: return false
            for ((view, _) in tabs.values) view.setViewVisible(view === container)
            currentFragment = fragment
        }
        return true
    }
}
