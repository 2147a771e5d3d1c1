package adapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.activity.ClickHandler
import com.android.app.data.models.Post

typealias PostsAdapter = PostGridAdapter

/**
 * A paged list of posts; a tap on a row calls onItemClick with its post.
 */
class PostGridAdapter(
    @JvmField var onItemClick: (Post) -> Unit,
) : PagingDataAdapter<Post, PostViewHolder>(PostDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PostViewHolder.create(parent)

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // Null only for a placeholder, which these pages never have.
        val post = getItem(position) ?: return
        holder.bind(post)
        holder.itemView.setOnClickListener(ClickHandler(5, this, post))
    }
}
