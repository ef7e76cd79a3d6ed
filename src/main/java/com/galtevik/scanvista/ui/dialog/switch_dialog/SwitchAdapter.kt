/*
 * Binds a grid of type choices, each showing an icon and name from IntentLauncher and a divider
 * that marks the selected entry. A tap is reported as the item's codeType and formatType pair.
 */
package com.galtevik.scanvista.ui.dialog.switch_dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtevik.scanvista.databinding.ItemSwitchBinding
import com.galtevik.scanvista.utils.IntentLauncher
import model.SwitchItem

class SwitchAdapter(val context: Context?) : RecyclerView.Adapter<SwitchAdapter.ViewHolder>() {
    /**
     * The owner replaces this whole list and must call notifyDataSetChanged afterwards, as
     * SwitchDialogFragment does.
     */
    var items: List<SwitchItem> = ArrayList()
    var itemClickListener: ((Int, Int) -> Unit)? = null

    class ViewHolder(val binding: ItemSwitchBinding) : RecyclerView.ViewHolder(binding.root)

    private fun handleItemClick(item: SwitchItem, view: View) {
        itemClickListener?.invoke(item.codeType, item.formatType)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        if (context != null) {
            holder.binding.iconView.setImageResource(
                IntentLauncher.getTypeListColor(
                    item.codeType, item.formatType, context
                )
            )
        }
        holder.binding.nameView.text = IntentLauncher.getTypeName(item.codeType, item.formatType)
        // INVISIBLE rather than GONE keeps the divider's space, so selected and unselected cells
        // keep the same height.
        holder.binding.divider.visibility = if (item.isSelected) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // Set on every bind so a recycled holder reports the item that now sits at this position.
        holder.itemView.setOnClickListener {
            handleItemClick(item, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
