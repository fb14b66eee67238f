/*
 * Renders a header row in a RecyclerView list. Each bind reuses the view binding cached on the
 * item view, creating and registering one only on first use, then passes the header's logo URL and
 * logo value to the image view's load extension.
 */
package com.jalrelix.ui.models

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.load
import com.jalrelix.teams_one.ui.R
import com.jalrelix.teams_one.ui.databinding.TeamsOneHeaderItemBinding

class TeamOneHeaderCell(
    override val data: TeamsOneHeaderUi,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<TeamsOneHeaderUi> {
    override val layoutId = R.layout.teams_one_header_item
    /**
     * Derived from the layout resource id, so every instance of this cell shares one id.
     */
    override val uniqueId = R.layout.teams_one_header_item.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
            as TeamsOneHeaderItemBinding?
            ?: run {
                val binding = TeamsOneHeaderItemBinding.bind(holder.itemView)
                holder.setViewBinding(binding)

                binding
            }

        with(binding) {
            logo.load(data.logoUrl, data.logo)
        }
    }
}
