/*
 * Shows a flat list of FavoriteItem rows in a RecyclerView, with each item's type choosing one of
 * three layouts: 0 is a date header that shows its text, 1 is an ad row that binds nothing, and
 * any other value is a scan record row. getItemViewType reads the type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts that binding back, so both `when`
 * blocks must use the same numbers. Record rows report clicks through two nullable callbacks that
 * the owner sets. The expanded flag is stored on the item itself, so it survives view recycling.
 */
package com.galtevik.scanvista.ui.history_log

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galtevik.scanvista.R
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.databinding.ItemAdLayoutBinding
import com.galtevik.scanvista.databinding.ItemScanInfoBinding
import com.galtevik.scanvista.databinding.ItemTimeBinding
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.formatDate
import com.galtevik.scanvista.utils.resolveThemeAttrResId
import model.FavoriteItem

class CodeAdapter(

    var items: MutableList<FavoriteItem>?,
    private val context: Context?,
) : RecyclerView.Adapter<CodeAdapter.ViewHolder>() {

    /**
     * Receives the stored record when a scan row is tapped; while it is null, row taps do nothing.
     */
    var rowClickListener: ((QrCodeTable) -> Unit)? = null

    /**
     * Shared by the favourite toggle and every action icon, so the receiver has only the passed
     * View to tell which control was tapped.
     */
    var viewClickListener: ((FavoriteItem, View) -> Unit)? = null

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // With a null list this falls back to 2, the record layout, although getItemCount then
        // reports no rows.
        return items?.get(position)?.type ?: 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list the holder is left unbound.
        val item = items?.get(position) ?: return
        when (getItemViewType(position)) {
            0 -> {
                val binding = holder.binding as ItemTimeBinding
                binding.timeView.text = item.text
            }

            1 -> {
                val binding = holder.binding as ItemAdLayoutBinding
            }

            else -> {
                val binding = holder.binding as ItemScanInfoBinding
                // A record item without a table returns here, so the recycled view keeps whatever
                // the previous item put in it.
                val data = item.table ?: return
                // The type icon, the favourite icon and its click are set only when a context was
                // given; with a null context those views keep their earlier state.
                context?.apply {
                    binding.typeIcon.setImageResource(
                        IntentLauncher.getTypeListColor(
                            data.codeType, data.formatType, this
                        )
                    )
                    // Both icons are resolved from theme attributes, so they follow the active
                    // theme, and data.collect picks which one is shown.
                    val collect = context.resolveThemeAttrResId(R.attr.collect_normal)
                    val collected = context.resolveThemeAttrResId(R.attr.collect_select)
                    binding.collectIcon.setImageResource(if (data.collect) collected else collect)
                    binding.collectLayout.setOnClickListener {
                        viewClickListener?.invoke(item, it)
                    }
                }
                binding.nameText.text = data.alias
                binding.timeText.text = data.createTime.formatDate()
                binding.saveTxtIcon.setOnClickListener { viewClickListener?.invoke(item, it) }
                binding.saveCsvIcon.setOnClickListener { viewClickListener?.invoke(item, it) }
                binding.shareIcon.setOnClickListener { viewClickListener?.invoke(item, it) }
                binding.editIcon.setOnClickListener { viewClickListener?.invoke(item, it) }
                binding.deleteIcon.setOnClickListener { viewClickListener?.invoke(item, it) }
                // A recycled row takes this item's expanded state.
                binding.consoleLayout.visibility = if (item.expanded) View.VISIBLE else View.GONE
                // The divider always shows or hides together with the console panel.
                binding.divider.visibility = binding.consoleLayout.visibility
                binding.moreIcon.isSelected = item.expanded
                // The toggle writes to the item and then updates the views directly without
                // notifying the adapter, so the next bind of this item restores the same state.
                binding.moreLayout.setOnClickListener {
                    item.expanded = !item.expanded
                    val visibility = if (item.expanded) View.VISIBLE else View.GONE
                    binding.consoleLayout.visibility = visibility
                    binding.divider.visibility = visibility
                    binding.moreIcon.isSelected = item.expanded
                }
                // The whole-row tap passes the QrCodeTable rather than the FavoriteItem.
                holder.itemView.setOnClickListener {
                    rowClickListener?.invoke(data)
                }
            }
        }
    }

    /**
     * Only viewType 0 and 1 get their own layouts; any other value gets the record layout, which
     * matches the casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItemTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(binding)
            }

            1 -> {
                val binding = ItemAdLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder(binding)
            }

            else -> {
                val binding = ItemScanInfoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder(binding)
            }
        }
    }
}
