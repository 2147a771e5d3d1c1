/*
 * Looks up the details views by id from the given view, once each, during construction. The class
 * is open so that databinding.DetailsBinding can pass its inflated activity_details root here and
 * then add its own views from that same root.
 */
package binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.app.R
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * The details views that the result handlers fill in (layout activity_details); the full binding
 * is databinding.DetailsBinding.
 */
open class DetailsBinding(view: View) {
    /**
     * Each findViewById result goes into a non-null field, so a missing id throws during
     * construction instead of failing later.
     */
    @JvmField val contentLayout: LinearLayout = view.findViewById(R.id.content_layout)
    @JvmField val progressBar: LinearProgressIndicator = view.findViewById(R.id.progress)
    @JvmField val swipeRefresh: SwipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
    /**
     * These ids must exist in activity_details, because the subclass passes that layout's root to
     * this constructor.
     */
    @JvmField val posterImage: ImageView = view.findViewById(R.id.poster_image)
    @JvmField val primaryButton: Button = view.findViewById(R.id.primary_button)
    @JvmField val secondaryButton: Button = view.findViewById(R.id.secondary_button)
    @JvmField val titleText: TextView = view.findViewById(R.id.title_text)
    @JvmField val typeText: TextView = view.findViewById(R.id.type_text)
    @JvmField val translationText: TextView = view.findViewById(R.id.translation_text)
    @JvmField val translationContainer: LinearLayout = view.findViewById(R.id.translation_container)
    @JvmField val descriptionText: TextView = view.findViewById(R.id.description_text)
    @JvmField val relatedSection: LinearLayout = view.findViewById(R.id.related_section)
}
