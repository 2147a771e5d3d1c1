/*
 * Lists episodes in a RecyclerView: ListAdapter compares each submitted list with EpisodeDiff, and
 * each row shows the episode's number with the seen mark hidden. A tap goes to a ClickHandler
 * built with 1, this adapter and the episode. EpisodesAdapter calls this bind first and then may
 * show the mark.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.ClickHandler
import com.android.app.R
import com.android.app.data.models.Episode

/**
 * A season's episodes by number; a tap on a row calls onItemClick with its episode. The seen mark
 * starts hidden.
 */
open class EpisodeListAdapter(
    @JvmField var onItemClick: (Episode) -> Unit,
) : ListAdapter<Episode, EpisodeListAdapter.ViewHolder>(EpisodeDiff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.episode_number)
        val seen: View = view.findViewById(R.id.episode_seen)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val episode = getItem(position)
        holder.number.text = episode.number
        // Hidden on every bind, because a recycled view may still show the mark from an earlier
        // episode.
        holder.seen.visibility = View.GONE
        holder.itemView.setOnClickListener(ClickHandler(1, this, episode))
    }

    private object EpisodeDiff : DiffUtil.ItemCallback<Episode>() {
        /**
         * Rows are matched by id; areContentsTheSame then decides whether a matched row is bound
         * again.
         */
        override fun areItemsTheSame(oldItem: Episode, newItem: Episode) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Episode, newItem: Episode) = oldItem == newItem
    }
}
