/*
 * Binds one season's figures per game into the shared season stat row. Attempt columns are hidden
 * and each numeric value is shown with one decimal. Games, minutes and points difference are shown
 * as given.
 */
package com.jalrelix.teams.ui.models.roaster

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.core.entity.TeamRoasterSeasonAverageEntity
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterSeasonStatItemBinding

/**
 * One season's figures per game on the season-total row; averages have no attempt columns, so
 * those are hidden.
 */
data class TeamRoasterSeasonAverageCell(
    override val data: TeamRoasterSeasonAverageEntity,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<TeamRoasterSeasonAverageEntity> {

    override val layoutId: Int = R.layout.team_roaster_season_stat_item
    /**
     * Built from the layout resource, so every cell of this class has the same id.
     */
    override val uniqueId: String = R.layout.team_roaster_season_stat_item.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.getViewBinding(TeamRoasterSeasonStatItemBinding::bind)) {
            // Hidden on every bind, because a recycled row keeps whatever visibility it had
            // before.
            listOf(fga, twoPA, threePA, freeAttempt).forEach { it.isGone = true }
            // The super coach column is hidden when the is_conferences_enabled resource is true.
            sc.isGone = sc.resources.getBoolean(R.bool.is_conferences_enabled)
            games.text = data.games
            minutes.text = data.minutes
            points.text = format(data.points)
            rebounds.text = format(data.rebounds)
            assists.text = format(data.assists)
            steals.text = format(data.steals)
            blocks.text = format(data.blocks)
            fg.text = format(data.fieldsGoals)
            twoP.text = format(data.twoPointers)
            threeP.text = format(data.threePointers)
            free.text = format(data.freeThrows)
            oreb.text = format(data.reboundsOffensive)
            dreb.text = format(data.reboundsDefensive)
            tov.text = format(data.turnovers)
            diff.text = data.pointsDiff
            sc.text = format(data.sc)
        }
    }

    /**
     * Shows one decimal in the default locale: 12.345 becomes 12.3, with a comma where that locale
     * uses one. A null stays null and leaves the text empty.
     */
    private fun format(value: Double?) = value?.let { "%.1f".format(it) }
}
