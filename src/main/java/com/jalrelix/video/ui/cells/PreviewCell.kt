/*
 * A list cell that shows a match preview: an image, a play icon, and a warning card whose text and
 * visibility come from the MatchBettingEntity. A tap on the whole view passes its Context to
 * onItemClick. A tap on the preview image or the play icon passes the entity id to onItemPlay.
 */
package com.jalrelix.video.ui.cells

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.match.core.entity.MatchBettingEntity
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.centerCrop
import com.jalrelix.video.ui.R
import com.jalrelix.video.ui.databinding.PreviewCellBinding

data class PreviewCell(
    override val data: MatchBettingEntity,
    private val onItemClick: (Context) -> Unit,
    private val onItemPlay: (String) -> Unit,
) : ViewBindingCell<MatchBettingEntity> {
    override val uniqueId = data.id

    @LayoutRes
    override val layoutId: Int = R.layout.preview_cell

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Reuse the binding cached on the item view, or create and cache it
        val binding = holder.itemView.getTag(
            com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag,
        ) as PreviewCellBinding? ?: PreviewCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        // Listeners are reassigned on every bind, so a recycled view calls this cell's callbacks
        // with this cell's id and not those of an earlier item.
        binding.view.setOnClickListener {
            onItemClick(binding.view.context)
        }
        binding.imagePreview.setOnClickListener {
            onItemPlay(data.id)
        }
        binding.imagePlay.setOnClickListener {
            onItemPlay(data.id)
        }
        binding.txtWarning.text = data.description
        binding.imagePreview.centerCrop(url = data.imageUrl, placeholder = R.drawable.video_placeholder)
        // The description is set whatever the flag says, and only the card's visibility depends on
        // messageEnabled.
        binding.cardWarning.isVisible = data.messageEnabled
    }
}
