/*
 * Binds a video details model into the shared video cell layout, with the video id as the cell's
 * unique id and clicks passed to the given listener. Binding fills the row through the showVideo
 * helper with the image, title, date, lock mark and playing-now mark.
 */
package com.jalrelix.videos_details.ui.cells

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.video.ui.R
import com.jalrelix.video.ui.cells.showVideo
import com.jalrelix.video.ui.databinding.VideoCellBinding
import com.jalrelix.videos_details.ui.models.VideoDetailsUI

/**
 * A video of the category on the video details screen; the one playing now is marked.
 */
data class VideoDetailsCell(
    override val data: VideoDetailsUI,
    private val onVideoClickListener: (ClickItem<VideoDetailsUI>) -> Unit
) : ViewBindingCell<VideoDetailsUI> {
    override val uniqueId = data.id
    override val layoutId = R.layout.video_cell
    override val onClickListener get() = onVideoClickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.getViewBinding(VideoCellBinding::bind)
            .showVideo(data.imageUrl, data.title, data.dateString, data.showLock, data.isPlayingNow)
    }
}
