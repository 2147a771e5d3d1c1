/*
 * Holds one post row and binds a post into it; create inflates item_post and wraps it in a holder,
 * and PostDiff tells list adapters which posts are the same item and whether their contents
 * changed.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.app.R
import com.android.app.data.models.Post
import com.bumptech.glide.Glide

/**
 * A post row (layout item_post): poster, title, and the type and language line.
 */
class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val poster: ImageView = view.findViewById(R.id.post_poster)
    private val title: TextView = view.findViewById(R.id.post_title)
    private val subtitle: TextView = view.findViewById(R.id.post_subtitle)

    fun bind(post: Post) {
        // into(poster) replaces any earlier Glide load on this view, so a recycled row does not
        // end up with an earlier post's poster.
        Glide.with(poster).load(post.poster).into(poster)
        title.text = post.title
        subtitle.text = post.getDescription()
    }

    companion object {
        fun create(parent: ViewGroup) =
            PostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_post, parent, false))
    }
}

/**
 * Posts are the same item when their ids match.
 */
object PostDiff : DiffUtil.ItemCallback<Post>() {
    override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.id == newItem.id

    /**
     * A false result makes the adapter bind the matched row again.
     */
    override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
}
