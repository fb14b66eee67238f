package com.jalrelix.nbl1

import com.app.andnbl1.R
import androidx.fragment.app.Fragment
import com.jalrelix.conferences.ui.ConferencesFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.statistic.fullstats.ui.FullstatsFragment
import com.jalrelix.statistic.fullstats.ui.entity.FullStatisticPlayerUi
import com.jalrelix.statistic.players.ui.router.StatsPlayersRouter
import com.jalrelix.statistic.ui.router.StatisticRouter

/**
 * The router of a flow: it implements the screens' router interfaces by putting the target screen
 * on top of the flow, with the way back on the flow's back stack.
 */
class AppRouter(private val flow: FlowFragment) : StatisticRouter, StatsPlayersRouter {

    private fun open(fragment: Fragment) {
        flow.childFragmentManager.beginTransaction()
            .replace(R.id.flow_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun openProfileFromStatistic(fromX: Boolean) = open(ConferencesFragment.newInstance())

    override fun openFullStats(seasonId: String?, type: String?, typeName: String?) =
        open(FullstatsFragment().apply { arguments = FullstatsFragment.getArguments(seasonId, type, typeName) })

    override fun openPlayer(player: FullStatisticPlayerUi) = WebUtils.openCustomTab(flow.requireContext(), player.url)
}
