/*
 * The Roster tab page. It reads the team params from its arguments and gets a TeamRoasterViewModel
 * built with them. It then wires the shared recycler and swipe-to-refresh, so each state pushes
 * its cells and refreshing flag to the list.
 */
package com.jalrelix.teams.ui.details.page

import android.os.Bundle
import android.view.View
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.teams.core.entity.TeamInfoParams
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * The Roster tab: the team's players, each with the current season's and the career's rows.
 */
class TeamRoasterFragment : SimpleRecyclerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<TeamRoasterViewModel> {
            // requireArguments throws when the fragment was created without arguments, and the
            // cast fails if the stored value is not a TeamInfoParams; newInstance sets both.
            parametersOf(requireArguments().getSerializable(EXTRA_TEAM_PARAMS) as TeamInfoParams)
        }
        with(requireViewBinding()) {
            recyclerView.initRecyclerView(
                swipeRefreshLayout = swipeRefreshLayout,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { _, adapter, state ->
                recyclerView.submitAdapterData(adapter, swipeRefreshLayout, state.scene.isRefreshing, state.cells)
            }
        }
    }

    companion object {
        private const val EXTRA_TEAM_PARAMS = "extra_team_params"

        /**
         * The params go into the fragment arguments under EXTRA_TEAM_PARAMS, so they are read back
         * when the system recreates the fragment.
         */
        fun newInstance(params: TeamInfoParams) =
            TeamRoasterFragment().withArguments { putSerializable(EXTRA_TEAM_PARAMS, params) }
    }
}
