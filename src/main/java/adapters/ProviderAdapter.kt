/*
 * Lists a post's providers in a RecyclerView: submit passes a list to ListAdapter, which compares
 * it with ProviderDiff, and each row loads the icon with Glide and shows the name. A tap goes to a
 * ClickHandler built with 3, this adapter and the provider.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.ClickHandler
import com.android.app.R
import com.android.app.data.models.Provider
import com.bumptech.glide.Glide

/**
 * ProvidersAdapter is another name for the same class.
 */
typealias ProvidersAdapter = ProviderAdapter

/**
 * A post's providers with icon and name; a tap on a row calls onItemClick with its provider.
 * variant is kept as given: every variant shows the same rows.
 */
class ProviderAdapter(
    @JvmField var onItemClick: (Provider) -> Unit,
    val variant: Int,
) : ListAdapter<Provider, ProviderAdapter.ViewHolder>(ProviderDiff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.provider_icon)
        val name: TextView = view.findViewById(R.id.provider_name)
    }

    fun submit(list: List<Provider>) = submitList(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_provider, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val provider = getItem(position)
        Glide.with(holder.icon).load(provider.icon).into(holder.icon)
        holder.name.text = provider.name
        // Set on every bind, so a recycled row's listener refers to its current provider.
        holder.itemView.setOnClickListener(ClickHandler(3, this, provider))
    }

    private object ProviderDiff : DiffUtil.ItemCallback<Provider>() {
        /**
         * url identifies a row, so two providers with the same url count as the same item in the
         * diff.
         */
        override fun areItemsTheSame(oldItem: Provider, newItem: Provider) = oldItem.url == newItem.url

        override fun areContentsTheSame(oldItem: Provider, newItem: Provider) = oldItem == newItem
    }
}
