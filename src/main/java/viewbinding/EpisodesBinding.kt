package viewbinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.app.R
import com.google.android.material.card.MaterialCardView

/**
 * The episodes views that the result handler and the season picker fill in (layout
 * activity_episodes); the full binding is bindings.ActivityEpisodesBinding.
 */
open class EpisodesBinding(view: View) {
    @JvmField val seasonCard: MaterialCardView = view.findViewById(R.id.season_card)
    @JvmField val seasonTitle: TextView = view.findViewById(R.id.season_title)
    @JvmField val recycler: RecyclerView = view.findViewById(R.id.recycler)
}
