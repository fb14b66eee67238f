/*
 * Shows one row of season totals for a team roster in a RecyclerView item. The cell holds a
 * TeamRoasterSeasonTotalUi and an optional decoration. On each bind it reuses or creates the view
 * binding, then sets which columns are visible. It then copies each stat string from data.data
 * into its matching TextView.
 */
package com.jalrelix.teams.ui.models.roaster

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterSeasonStatItemBinding

data class TeamRoasterSeasonTotalCell(
    override val data: TeamRoasterSeasonTotalUi,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<TeamRoasterSeasonTotalUi> {

    override val layoutId: Int = R.layout.team_roaster_season_stat_item

    /**
     * The id is the layout resource id as text, so every instance of this cell reports the same
     * uniqueId.
     */
    override val uniqueId: String = R.layout.team_roaster_season_stat_item.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or bind and cache it
        val binding = holder.itemView.getTag(
            com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag
        ) as TeamRoasterSeasonStatItemBinding?
            ?: TeamRoasterSeasonStatItemBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        // The flag is read from resources, so its value can differ by build or configuration; when
        // true, the sc column is hidden.
        val isConferencesEnabled = binding.sc.context.resources.getBoolean(R.bool.is_conferences_enabled)

        // The attempt columns are set visible on every bind, so a recycled view never keeps a
        // visibility set earlier.
        binding.fga.isVisible = true
        binding.twoPA.isVisible = true
        binding.threePA.isVisible = true
        binding.freeAttempt.isVisible = true
        binding.sc.isGone = isConferencesEnabled

        binding.games.text = data.data.games
        binding.minutes.text = data.data.minutes
        binding.points.text = data.data.points
        binding.rebounds.text = data.data.rebounds
        binding.assists.text = data.data.assists
        binding.steals.text = data.data.steals
        binding.blocks.text = data.data.blocks
        binding.fg.text = data.data.fieldsGoals
        binding.fga.text = data.data.fieldsGoalsAttempt
        binding.twoP.text = data.data.twoPointers
        binding.twoPA.text = data.data.twoPointersAttempt
        binding.threeP.text = data.data.threePointers
        binding.threePA.text = data.data.threePointersAttempt
        binding.free.text = data.data.freeThrows
        binding.freeAttempt.text = data.data.freeThrowsAttempt
        binding.oreb.text = data.data.reboundsOffensive
        binding.dreb.text = data.data.reboundsDefensive
        binding.tov.text = data.data.turnovers
        binding.diff.text = data.data.pointsDiff
        // sc is nullable; when it is null the text becomes null and the TextView shows nothing.
        binding.sc.text = data.data.sc?.toString()
    }
}
