/*
 * Lists search engines by name and icon, with a check shown on the entry whose url equals
 * selectedKey. Row taps are passed to onItemClickListener. items and selectedKey are public vars,
 * so after changing either one the caller must notify the adapter before the rows update.
 */
package com.galtevik.scanvista.ui.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galtevik.scanvista.databinding.ItemSearchEngineBinding
import model.SearchEngine

class SearchEngineAdapter(var items: List<SearchEngine>, var selectedKey: String?) :
    RecyclerView.Adapter<SearchEngineAdapter.ViewHolder>() {

    /**
     * While this is null, taps on rows do nothing.
     */
    var onItemClickListener: ((SearchEngine) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchEngineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only builds holders from
        // ItemSearchEngineBinding.
        val item = items[position]
        (holder.binding as ItemSearchEngineBinding).apply {
            nameView.setText(item.name)
            imageView.setImageResource(item.iconRes)
            // A null selectedKey marks no row.
            selectIcon.isInvisible = !(selectedKey == item.url)
        }
        // The lambda captures the item for this position. Rebinding a recycled holder replaces the
        // lambda, so a tap always reports the row's current engine.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The holder keeps a general ViewBinding, which is why onBindViewHolder casts it.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
