package com.jalrelix.teams.ui.models.roaster

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.ui.R

/**
 * The name of a season row ("Current season", "Career") in the fixed column beside the rows.
 */
data class TeamRoasterSeasonNameCell(override val data: String, val position: Int) : ViewBindingCell<String> {
    override val layoutId: Int = R.layout.team_roaster_season_name_item
    override val uniqueId: String = "season$position"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = data
    }
}
