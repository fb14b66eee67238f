/*
 * The stock list cells for loading, empty and error states, built by BaseSceneMapper. Each cell
 * binds its row through a generated binding taken from the holder. The three error-style cells
 * share CommonErrorCellBinding because their layouts share the text id; they differ only in
 * layout, uniqueId and where they are used. The retry action travels as the onClickListener
 * property with the cell's CommonErrorEntity.
 */
package com.jalrelix.nbl.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.ui.R
import com.jalrelix.nbl.ui.databinding.CommonErrorCellBinding
import com.jalrelix.nbl.ui.databinding.CommonLoaderCellBinding
import com.jalrelix.nbl.ui.entity.CommonLoaderUI

/**
 * Full-screen "no data": the text, tappable to retry.
 */
data class CommonFullEmptyCell(
    override val data: CommonErrorEntity,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: (ClickItem<CommonErrorEntity>) -> Unit,
) : ViewBindingCell<CommonErrorEntity> {
    override val uniqueId = "CommonFullEmptyCell"
    override val layoutId = R.layout.common_full_empty_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty layout reuses the error binding, and bind throws if the layout has no text
        // view.
        holder.getViewBinding(CommonErrorCellBinding::bind).text.text = data.message
    }
}

/**
 * Full-screen error with a retry button.
 */
data class CommonFullErrorCell(
    override val data: CommonErrorEntity,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: (ClickItem<CommonErrorEntity>) -> Unit,
) : ViewBindingCell<CommonErrorEntity> {
    override val uniqueId = "CommonFullErrorCell"
    override val layoutId = R.layout.common_full_error_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.getViewBinding(CommonErrorCellBinding::bind).text.text = data.message
    }
}

/**
 * A small error row with a retry button.
 */
data class CommonErrorCell(
    override val data: CommonErrorEntity,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: (ClickItem<CommonErrorEntity>) -> Unit,
) : ViewBindingCell<CommonErrorEntity> {
    override val uniqueId = "CommonErrorCell"
    override val layoutId = R.layout.common_error_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.getViewBinding(CommonErrorCellBinding::bind).text.text = data.message
    }
}

/**
 * Has no data and no decoration, so any instance equals any other. A new full loader therefore
 * counts as the same item as the one already shown.
 */
class CommonFullLoaderCell : ViewBindingCell<Unit> {
    override val data = Unit
    override val uniqueId = "CommonFullLoaderCell"
    override val layoutId = R.layout.common_full_loader_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    /**
     * Equality goes by type alone, and the hash comes from the fixed id, which keeps the two
     * consistent.
     */
    override fun equals(other: Any?) = other is CommonFullLoaderCell

    override fun hashCode() = uniqueId.hashCode()
}

data class CommonLoaderCell(
    override val data: CommonLoaderUI,
    override val decoration: ItemDecoration<out Cell<*>>?,
) : ViewBindingCell<CommonLoaderUI> {
    /**
     * The id comes from the caller, so small loaders in one list stay apart as long as their ids
     * differ.
     */
    override val uniqueId = data.id
    override val layoutId = R.layout.common_loader_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val root = holder.getViewBinding(CommonLoaderCellBinding::bind).root
        val resources = root.resources
        // The height is set on every bind because a recycled view may still carry another loader's
        // height.
        root.layoutParams = root.layoutParams.apply {
            // A dimension resource wins when given. A null falls back to common_loader_height, as
            // with CommonLoaderUI(id, null) from getSmallLoaderCell.
            height = data.heightId?.let(resources::getDimensionPixelSize)
                ?: resources.getDimensionPixelSize(R.dimen.common_loader_height)
        }
    }
}
