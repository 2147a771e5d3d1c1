/*
 * Shows Server rows through ListAdapter, which diffs each submitted list with ServerDiff and
 * rebinds only the rows that changed. Each bind sets the row's title and a click listener that
 * holds that row's server.
 */
package app.servers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.app.R
import com.android.app.data.models.Server

/**
 * The servers in the bottom sheet by title; a tap on a row calls onClick with its server.
 */
class ServersAdapter(private val onClick: (Server) -> Unit) : ListAdapter<Server, ServersAdapter.ViewHolder>(ServerDiff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.server_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_server, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val server = getItem(position)
        holder.title.text = server.title
        // The listener captures the server bound at this moment, so a recycled row that is bound
        // again reports its new server, not the old one.
        holder.itemView.setOnClickListener { onClick(server) }
    }

    private object ServerDiff : DiffUtil.ItemCallback<Server>() {
        /**
         * Rows with the same id count as one item, which can move or update; full equality then
         * decides whether that row is redrawn.
         */
        override fun areItemsTheSame(oldItem: Server, newItem: Server) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Server, newItem: Server) = oldItem == newItem
    }
}
