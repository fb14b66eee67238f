/*
 * Renders a video through showVideo with the shared video_cell layout.
 */
package com.jalrelix.video.ui.cells

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.video.ui.R
import com.jalrelix.video.ui.databinding.VideoCellBinding
import com.jalrelix.video.ui.entity.VideoUI

/**
 * Unlike HorizontalVideoCell it keeps the width the layout sets. The video id is its uniqueId, and
 * the click and decoration come from the constructor.
 */
data class VideoCell(
    override val data: VideoUI,
    private val onVideoClickListener: (ClickItem<VideoUI>) -> Unit,
    private val itemDecoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<VideoUI> {
    override val uniqueId = data.id
    override val layoutId = R.layout.video_cell
    override val decoration get() = itemDecoration
    override val onClickListener get() = onVideoClickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Leaves isPlayingNow false, so the row's root is never activated.
        holder.getViewBinding(VideoCellBinding::bind)
            .showVideo(data.imageUrl, data.title, data.dateString, data.showLock)
    }
}
