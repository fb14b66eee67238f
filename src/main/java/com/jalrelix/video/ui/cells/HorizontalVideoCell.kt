/*
 * Renders a video in a horizontal category row with the shared video_cell layout. It matches
 * VideoCell except that each new holder gets a fixed width.
 */
package com.jalrelix.video.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup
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
 * A video of a category row: the video row at a fixed width, side by side with the others.
 */
data class HorizontalVideoCell(
    override val data: VideoUI,
    private val onVideoClickListener: (ClickItem<VideoUI>) -> Unit,
    private val itemDecoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<VideoUI> {
    override val uniqueId = data.id
    override val layoutId = R.layout.video_cell
    /**
     * decoration and onClickListener expose the constructor arguments through the cell interface.
     */
    override val decoration get() = itemDecoration
    override val onClickListener get() = onVideoClickListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        super.onCreateViewHolder(inflater, parent, viewType).apply {
            // Set once per holder, replacing the layout's width; recycled holders keep it, so
            // binding need not set it again.
            itemView.layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.horizontal_video_cell_width)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // isPlayingNow stays at its default false, so the row is never shown as playing.
        holder.getViewBinding(VideoCellBinding::bind)
            .showVideo(data.imageUrl, data.title, data.dateString, data.showLock)
    }
}
