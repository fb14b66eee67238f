/*
 * Shows the Players tab as a refreshable list of leaders cards from StatisticPlayersViewModel. The
 * season is not an argument. The fragment follows the parent's StatisticViewModel state and
 * forwards each season's competition id to setSeason, which reloads only when the id changes. A
 * card's see more sets the view model's openFullStats event. The fragment observes that event and
 * opens full stats through the router of the nearest FlowRouterHolder ancestor.
 */
package com.jalrelix.statistic.players.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.databinding.CommonRecyclerFragmentBinding
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.statistic.players.ui.router.StatsPlayersRouter
import com.jalrelix.statistic.ui.StatisticViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The Players tab of the hub: a leaders card per stat for the hub's season.
 */
class StatisticPlayersFragment : BaseFragment<CommonRecyclerFragmentBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommonRecyclerFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<StatisticPlayersViewModel>()
        var parent: Fragment = this
        // Walks up the parent chain until it finds a FlowRouterHolder; requireParentFragment
        // throws IllegalStateException if the top is reached without finding one.
        while (parent !is FlowRouterHolder) parent = parent.requireParentFragment()
        // Throws ClassCastException unless that holder's flowRouter implements StatsPlayersRouter.
        val router = parent.flowRouter as StatsPlayersRouter
        with(requireViewBinding()) {
            // The list fills its page, so updates lay it out in place, even while the pager is busy
            recyclerView.setHasFixedSize(true)
            recyclerView.initRecyclerView(swipeRefreshLayout, viewModel = viewModel, lifecycleOwner = viewLifecycleOwner) { _, adapter, state ->
                swipeRefreshLayout.isRefreshing = state.newScene.isRefreshing
                recyclerView.submitAdapterData(adapter, state.cells)
            }
        }
        // This fragment must be a direct child of the fragment that owns StatisticViewModel. A
        // null season reaches setSeason as null, and then no load starts.
        viewLifecycleOwner.observeFlow(requireParentFragment().getViewModel<StatisticViewModel>().stateFlow) {
            viewModel.setSeason(it.season?.competitonId)
        }
        viewModel.openFullStats.observe(viewLifecycleOwner) {
            // seasonId is read when the event arrives, so it is the season last given to
            // setSeason; the type is the card's StatisticPlayersEntity.Type name.
            router.openFullStats(viewModel.seasonId, it.type.name, it.title)
        }
    }

    companion object {
        fun newInstance(): Fragment = StatisticPlayersFragment()
    }
}
