package databinding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Views of the main screen (layout activity_main): the bottom navigation and the five tab
 * containers. MainActivity looks the views up itself; the last argument is not used.
 */
class ActivityMainBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bottomNavigation: BottomNavigationView,
    @JvmField val home: FrameLayout,
    @JvmField val movies: FrameLayout,
    @JvmField val myList: FrameLayout,
    @JvmField val search: FrameLayout,
    @JvmField val series: FrameLayout,
    @Suppress("UNUSED_PARAMETER") unused: Int,
)
