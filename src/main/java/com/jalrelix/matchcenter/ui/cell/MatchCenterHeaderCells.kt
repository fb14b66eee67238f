/*
 * Cells for the match centre's header and text pages, each binding its layout through view
 * binding. Video buttons show a label and a minutes or hours length. The custom channel button
 * passes its address to its listener. The replay note is a fixed string, and text cells show their
 * own line. The header cells take their spacing decoration from whoever builds them.
 */
package com.jalrelix.matchcenter.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.matchcenter.ui.R
import com.jalrelix.matchcenter.ui.databinding.MatchCenterTextCellBinding
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderVideoUI
import com.jalrelix.nbl.commonui.databinding.PrimaryButtonCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

/**
 * A header video button, "Highlights · 3 min"; a button not yet enabled takes no tap.
 */
data class MatchCenterVideoButtonCell(
    val video: MatchDetailsHeaderVideoUI,
    val itemDecoration: ItemDecoration<Cell<*>>,
    val listener: (ClickItem<MatchDetailsHeaderVideoUI>) -> Unit,
) : ViewBindingCell<MatchDetailsHeaderVideoUI> {
    override val data get() = video
    /**
     * Keyed by the video id, so a change of label or enabled state updates the same row.
     */
    override val uniqueId = video.video.id
    override val layoutId = R.layout.primary_button_cell
    override val decoration get() = itemDecoration
    /**
     * Re-read on each access; a disabled video yields a null listener.
     */
    override val onClickListener get() = listener.takeIf { video.isEnabled }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val button = holder.getViewBinding(PrimaryButtonCellBinding::bind).button
        // HOURS picks the hours template; any other type picks the minutes one. Both take the
        // label text, then the number.
        val durationText = if (video.durationType == MatchDetailsHeaderVideoUI.DurationType.HOURS) {
            R.string.match_center_duration_hours
        } else {
            R.string.match_center_duration_minutes
        }
        // For MINUTES with duration 3, the minutes template is filled with the label's text and 3.
        button.text = button.context.getString(durationText, button.context.getString(video.textId), video.duration)
        button.isEnabled = video.isEnabled
    }
}

/**
 * The note under the replay buttons: when condensed and full games can be watched.
 */
data class MatchCenterReplaysDescriptionCell(
    override val data: Unit,
    val itemDecoration: ItemDecoration<Cell<*>>,
) : ViewBindingCell<Unit> {
    /**
     * A constant id, so a list holds one such note.
     */
    override val uniqueId = "MatchCenterReplaysDescriptionCell"
    override val layoutId = R.layout.match_center_text_cell
    override val decoration get() = itemDecoration

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.getViewBinding(MatchCenterTextCellBinding::bind).text.setText(R.string.match_center_replays_description)
    }
}

/**
 * The button that opens the match's custom channel page, whose address is [video].
 */
data class MatchCenterCustomChannelButtonCell(
    val video: String,
    val itemDecoration: ItemDecoration<Cell<*>>,
    val listener: (ClickItem<String>) -> Unit,
) : ViewBindingCell<String> {
    override val data get() = video
    /**
     * The address also serves as the cell's unique id.
     */
    override val uniqueId = video
    override val layoutId = R.layout.primary_button_cell
    override val decoration get() = itemDecoration
    /**
     * Unlike video buttons, this listener is always offered.
     */
    override val onClickListener get() = listener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.getViewBinding(PrimaryButtonCellBinding::bind).button.setText(R.string.match_center_custom_channel)
    }
}

/**
 * A line of text of a match centre page.
 */
data class MatchCenterTextCell(
    override val data: String,
    override val uniqueId: String,
) : ViewBindingCell<String> {
    override val layoutId = R.layout.match_center_text_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shows the cell's own string; the row id is set by whoever builds the cell.
        holder.getViewBinding(MatchCenterTextCellBinding::bind).text.text = data
    }
}
