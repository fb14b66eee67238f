/*
 * Binds a roster player's card: name, a summary line, a column of season names and a list of
 * season rows. The nested adapters are reused when a recycled view already has them. Each bind
 * resets the switch to totals and redraws the rows from this player's seasons.
 */
package com.jalrelix.teams.ui.models.roaster

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.core.entity.TeamRoasterPlayerEntity
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterFullStatsViewBinding
import com.jalrelix.teams.ui.decorator.TeamPlayerDetailsFullStatItemDecoration

/**
 * A player of the roster with one row per season (the current season, then the career); the
 * switch shows the totals (on) or the figures per game (off).
 */
data class TeamRoasterPlayerCell(override val data: TeamRoasterPlayerEntity) : ViewBindingCell<TeamRoasterPlayerEntity> {
    override val layoutId: Int = R.layout.team_roaster_player_item
    /**
     * The player id, so the adapter tracks the same player across lists.
     */
    override val uniqueId: String = data.id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.getViewBinding(TeamRoasterFullStatsViewBinding::bind)) {
            val stats = data.stats
            title.text = data.name
            team.text = root.context.getString(
                R.string.team_roster_summary, data.teamName, stats.teamStats.points,
                stats.teamStats.rebounds, stats.teamStats.assists, stats.teamStats.fieldGoals
            )
            // The year field is hidden on every bind.
            year.isGone = true
            // The super coach field is hidden when the is_conferences_enabled resource is true.
            superCoach.isGone = root.resources.getBoolean(R.bool.is_conferences_enabled)
            val divider = TeamPlayerDetailsFullStatItemDecoration(1, ContextCompat.getColor(root.context, R.color.nbl_light_grey))
            val seasons = stats.fullStats.seasonStats
            // Reuses the adapter left on a recycled view, so initRecyclerView runs once per view
            // rather than once per bind.
            val names = headerRecycler.adapter as? CompositeAdapter ?: CompositeAdapter().also { headerRecycler.initRecyclerView(it) }
            names.submitList(seasons.mapIndexed { index, season -> TeamRoasterSeasonNameCell(season.season, index) })
            val rows = recyclerView.adapter as? CompositeAdapter ?: CompositeAdapter().also { recyclerView.initRecyclerView(it) }
            // Submits one row per season, either totals or figures per game, in the same order as
            // the names column.
            val showRows = { isTotal: Boolean ->
                rows.submitList(seasons.map {
                    if (isTotal) TeamRoasterSeasonTotalCell(TeamRoasterSeasonTotalUi(it.total), divider)
                    else TeamRoasterSeasonAverageCell(it.average, divider)
                })
            }
            // The listener is cleared first, so that setting the switch by code does not call a
            // listener left from an earlier bind, which holds another player's seasons.
            switchType.setOnCheckedChangeListener(null)
            switchType.isChecked = true
            showRows(true)
            // Set after the first rows, so only user toggles resubmit this player's rows.
            switchType.setOnCheckedChangeListener { _, isTotal -> showRows(isTotal) }
        }
    }
}
