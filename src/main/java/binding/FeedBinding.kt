package binding

import android.view.View
import android.widget.ImageView
import com.android.app.R

/**
 * The home view that the poster fade runs on (layout fragment_feed); the full binding is
 * databinding.FragmentFeedBinding.
 */
open class FeedBinding(view: View) {
    @JvmField val coverImage: ImageView = view.findViewById(R.id.poster_image)
}
