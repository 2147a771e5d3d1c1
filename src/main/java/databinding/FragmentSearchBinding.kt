/*
 * Gives typed access to the search tab's views. inflate builds the layout unattached and adds it
 * to the parent only on request. bind casts the root to LinearLayout, and each field looks up its
 * view by id once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.app.R
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Views of the search tab (layout fragment_search): the query field, progress and the results.
 */
class FragmentSearchBinding private constructor(@JvmField val root: LinearLayout) {
    @JvmField val searchField: EditText = root.findViewById(R.id.search_field)
    @JvmField val progress: LinearProgressIndicator = root.findViewById(R.id.progress)
    @JvmField val recycler: RecyclerView = root.findViewById(R.id.recycler)

    companion object {
        // Any view whose root is not a LinearLayout makes this cast throw ClassCastException.
        @JvmStatic
        fun bind(view: View): FragmentSearchBinding = FragmentSearchBinding(view as LinearLayout)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchBinding {
            // With false, inflate returns the inflated root itself; a null parent leaves it
            // detached even when attachToParent is true.
            val root = inflater.inflate(R.layout.fragment_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
