/*
 * Binds a prepared FullStatisticPlayerUi, whose texts are already formatted, into the rank, name,
 * team and value views. The click listener is only held by the cell and is not set in
 * onBindViewHolder.
 */
package com.jalrelix.statistic.fullstats.ui.cells

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.statistic.fullstats.ui.R
import com.jalrelix.statistic.fullstats.ui.entity.FullStatisticPlayerUi

/**
 * One ranked player: rank, name, team and the statistic's value.
 */
data class FullStatisticPlayerCell(
    override val data: FullStatisticPlayerUi,
    override val onClickListener: (ClickItem<FullStatisticPlayerUi>) -> Unit,
) : Cell<FullStatisticPlayerUi> {
    /**
     * Identity comes from the player id, so rows with a null id share the uniqueId
     * "FullStatisticPlayerCellnull".
     */
    override val uniqueId = "FullStatisticPlayerCell${data.id}"
    override val layoutId = R.layout.fullstats_player_cell

    /**
     * Each !! throws if the layout lacks that view id.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView) {
        findViewById<TextView>(R.id.rank)!!.text = data.rank
        findViewById<TextView>(R.id.name)!!.text = data.name
        findViewById<TextView>(R.id.team)!!.text = data.teamName
        findViewById<TextView>(R.id.value)!!.text = data.value
    }
}
