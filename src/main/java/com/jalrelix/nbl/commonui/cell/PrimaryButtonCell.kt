/*
 * Describes a RecyclerView cell that shows a primary button labelled by the string resource id
 * held in data. The same id, as text, is the cell's unique id, so cells with the same label
 * resource share an id. Clicks go to the nullable listener.
 */
package com.jalrelix.nbl.commonui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.commonui.R
import com.jalrelix.nbl.commonui.databinding.PrimaryButtonCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class PrimaryButtonCell(
    override val data: Int,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<Int>) -> Unit)?,
) : ViewBindingCell<Int> {

    override val uniqueId = data.toString()

    override val layoutId = R.layout.primary_button_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuses the binding cached on the item view, creating it on first bind
        val binding =
            holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as PrimaryButtonCellBinding?
                ?: PrimaryButtonCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        // The Int overload of setText treats data as a string resource id, not as a number to
        // display.
        binding.button.setText(data)
    }
}
