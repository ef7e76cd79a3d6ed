/*
 * Shows a list of tappable buttons, each with an icon and a label, and builds one row from each
 * ResultBtnItem in the public items list.
 */
package com.galtevik.scanvista.ui.scan.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtevik.scanvista.databinding.ItemResultBtnBinding
import model.ResultBtnItem

class ResultBtnAdapter : RecyclerView.Adapter<ResultBtnAdapter.ViewHolder>() {
    /**
     * Callers fill this list directly, and the adapter never calls a notify method itself. After
     * changing the list, the caller must notify the adapter, or the rows stay stale.
     */
    val items: MutableList<ResultBtnItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemResultBtnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.imageView.setImageResource(item.icon)
        holder.binding.nameView.setText(item.text)
        // The listener is set again on every bind, so a recycled row never keeps the click action
        // of the item it showed before.
        holder.binding.root.setOnClickListener(item.onClick)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ItemResultBtnBinding) : RecyclerView.ViewHolder(binding.root)
}
