/*
 * Shows posts in a RecyclerView: submit passes each new list to the differ, which compares it with
 * PostDiff and updates the rows, while the count and every bind read differ.currentList, so both
 * see the same list.
 */
package adapter

import adapters.PostDiff
import adapters.PostViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.android.app.data.models.Post

/**
 * A list of posts held by [differ]; a tap on a row calls onItemClick with its post.
 */
class ItemsAdapter(private val onItemClick: (Post) -> Unit) : RecyclerView.Adapter<PostViewHolder>() {
    @JvmField
    val differ = AsyncListDiffer(this, PostDiff)

    fun submit(list: List<Post>) = differ.submitList(list)

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PostViewHolder.create(parent)

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val post = differ.currentList[position]
        holder.bind(post)
        // The lambda captures this row's post, so each rebind replaces it with the new one.
        holder.itemView.setOnClickListener { onItemClick(post) }
    }
}
