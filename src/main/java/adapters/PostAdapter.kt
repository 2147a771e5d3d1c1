package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.activity.ClickHandler
import com.android.app.data.models.Post

/**
 * A list of posts; a tap on a row calls onItemClick with its post.
 */
open class PostAdapter(
    @JvmField var onItemClick: (Post) -> Unit,
) : ListAdapter<Post, PostViewHolder>(PostDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PostViewHolder.create(parent)

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val post = getItem(position)
        holder.bind(post)
        holder.itemView.setOnClickListener(ClickHandler(2, this, post))
    }
}
