/*
 * Shows the teams list from TeamsOneViewModel in the shared recycler layout and sends team taps to
 * the router of the nearest enclosing FlowRouterHolder. After the view is created it finds that
 * router and wires the recycler and swipe refresh to the view model's state. It then forwards each
 * openTeamDetails event to the router.
 */
package com.jalrelix.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.ui.router.TeamsOneRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The teams list: the header logo, then the teams of the selected conference with the favourites
 * marked; a tap on a team opens its details.
 */
class TeamsOneFragment : SimpleRecyclerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<TeamsOneViewModel>()
        var fragment: Fragment = this
        // Checks this fragment first, then each parent in turn; requireParentFragment throws if
        // the chain ends before a FlowRouterHolder is found.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        val router = fragment.flowRouter as TeamsOneRouter
        with(requireViewBinding()) {
            recyclerView.initRecyclerView(
                swipeRefreshLayout = swipeRefreshLayout,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { _, adapter, state ->
                recyclerView.submitAdapterData(adapter, swipeRefreshLayout, state.scene.isRefreshing, state.cells)
            }
        }
        viewModel.openTeamDetails.observe(viewLifecycleOwner) { router.openTeamDetails(it) }
    }
}
