/*
 * Supplies one page fragment for each entry in tabs, mapping every TeamDetailsTab to an info,
 * schedule or roster fragment and to a title string. The hosting fragment sets tabs and team from
 * each emission. Changing tabs diffs the old list against the new one by enum name and dispatches
 * the result, so only inserted, removed or moved tabs reach the pager.
 */
package com.jalrelix.teams.ui.details

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalrelix.config.core.entity.TeamDetailsTab
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.details.page.TeamRoasterFragment
import com.jalrelix.teams.ui.details.page.TeamScheduleFragment
import com.jalrelix.ui.details.info.NblOneTeamInfoFragment

class TeamDetailsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must be assigned before createFragment runs, or the lateinit access throws.
     */
    lateinit var team: TeamEntity
    var tabs: List<TeamDetailsTab> = listOf()
        set(value) {
            // The callback captures the old list before field is replaced, so the diff compares
            // old with new.
            val diffUtilCallback = TabsDiffUtilCallback(field, value)
            field = value
            DiffUtil.calculateDiff(diffUtilCallback).dispatchUpdatesTo(this)
        }

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment {
        // Every page gets the same params, built from the team's id, name, conference name and
        // division name.
        val params = TeamInfoParams(
            team.id,
            team.name,
            team.conferenceName,
            team.division.name
        )
        return when (tabs[position]) {
            TeamDetailsTab.INFO -> NblOneTeamInfoFragment.newInstance(params)
            TeamDetailsTab.SCHEDULE -> TeamScheduleFragment.newInstance(params)
            TeamDetailsTab.ROSTER -> TeamRoasterFragment.newInstance(params)
        }
    }

    /**
     * Resolves a position's tab to its string resource, and throws for a position outside tabs.
     */
    fun getTitle(position: Int) = context.getString(
        when (tabs[position]) {
            TeamDetailsTab.INFO -> R.string.team_info
            TeamDetailsTab.SCHEDULE -> R.string.team_schedule
            TeamDetailsTab.ROSTER -> R.string.team_roster

        }
    )

    private class TabsDiffUtilCallback(
        private val oldList: List<TeamDetailsTab>,
        private val newList: List<TeamDetailsTab>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].name == newList[newItemPosition].name

        // Contents compare exactly like identity, so a tab present in both lists is never reported
        // as changed; only insertions, removals and moves are dispatched.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].name == newList[newItemPosition].name
    }
}
