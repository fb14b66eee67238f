package com.jalrelix.matchcenter.boxscore.ui.cell

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.matchcenter.boxscore.ui.R
import com.jalrelix.matchcenter.boxscore.ui.entity.PlayerMatchStatsUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell

/**
 * A row of the box score, a player's or a team's column titles: each field goes to the column
 * its type names.
 */
data class PlayerMatchStatsCell(
    override val data: PlayerMatchStatsUI,
    override val uniqueId: String,
    override val decoration: ItemDecoration<out Cell<*>>?,
) : ViewBindingCell<PlayerMatchStatsUI> {
    override val layoutId = R.layout.match_center_player_stats_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        data.fields.forEach { field -> holder.itemView.findViewById<TextView>(field.type.id)?.text = field.value }
    }
}
