/*
 * Renders a video category as a title, a see-more link and a nested horizontal list of its videos.
 * The nested RecyclerView gets its adapter when the holder is created. Each bind sets the title
 * and the listener and submits the category's videos to that adapter.
 */
package com.jalrelix.video.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.video.ui.R
import com.jalrelix.video.ui.databinding.VideoWithCategoryCellBinding
import com.jalrelix.video.ui.entity.VideosWithCategoryUI

/**
 * A category row: its name, "see more" and its videos side by side.
 */
data class VideoWithCategoryCell(
    override val data: VideosWithCategoryUI,
    private val onSeeMoreClickListener: (ClickItem<VideosWithCategoryUI>) -> Unit
) : ViewBindingCell<VideosWithCategoryUI> {
    /**
     * source is a data class, so its toString lists every field; two categories with equal fields
     * share an id.
     */
    override val uniqueId = data.category.source.toString()
    override val layoutId = R.layout.video_with_category_cell

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        super.onCreateViewHolder(inflater, parent, viewType).apply {
            getViewBinding(VideoWithCategoryCellBinding::bind).recyclerView.run {
                // Runs once per holder: a CompositeAdapter with a horizontal LinearLayoutManager,
                // which onBindViewHolder later casts back.
                initRecyclerView(CompositeAdapter(), LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.getViewBinding(VideoWithCategoryCellBinding::bind)) {
            title.text = data.category.name
            // Set again on every bind, so a recycled row reports its current category.
            seeMore.setOnClickListener { onSeeMoreClickListener(ClickItem(data)) }
            (recyclerView.adapter as CompositeAdapter).submitList(data.videos)
        }
    }
}
