/*
 * Shows one team's info in a list that can be refreshed with a swipe. The fragment must be built
 * through newInstance, which stores a serialized TeamInfoParams. When the view is created, it
 * finds the router on the nearest ancestor that holds one. It then builds its view model from
 * those params and the parent's TeamDetailsViewModel, and wires the list, swipe refresh and scroll
 * listener to that view model. Web links from the view model open in a custom tab, and news taps
 * go to the router.
 */
package com.jalrelix.ui.details.info

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.ui.details.TeamDetailsViewModel
import com.jalrelix.teams.ui.router.TeamDetailsRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class NblOneTeamInfoFragment : SimpleRecyclerFragment() {

    companion object {
        private const val EXTRA_TEAM = "extra_team"

        /**
         * Creates the fragment with the given team in its arguments
         * @return Fragment instance
         */
        fun newInstance(team: TeamInfoParams): NblOneTeamInfoFragment {
            return NblOneTeamInfoFragment().withArguments {
                // The params are stored under EXTRA_TEAM, which onViewCreated reads back and casts
                // to TeamInfoParams.
                putSerializable(EXTRA_TEAM, team)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Walk up the fragment hierarchy to the nearest router holder
        var fragment: Fragment = this
        // The search starts at this fragment and stops at the first one that implements
        // FlowRouterHolder. If no ancestor does, requireParentFragment throws at the top-level
        // fragment.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        // The cast throws if the holder's router is not a TeamDetailsRouter.
        val router = fragment.flowRouter as TeamDetailsRouter
        // The arguments must come from newInstance, or requireArguments or the cast fails.
        // TeamDetailsViewModel comes from the direct parent, which may not be the router
        // holder.
        val viewModel = getViewModel<NblOneTeamInfoViewModel> {
            parametersOf(
                requireArguments().getSerializable(EXTRA_TEAM) as TeamInfoParams,
                requireParentFragment().getViewModel<TeamDetailsViewModel>()
            )
        }

        val viewBinding = requireViewBinding()

        // The same layout manager instance is passed to both initRecyclerView and the scroll
        // listener.
        val linearLayoutManager = LinearLayoutManager(viewBinding.recyclerView.context)
        viewBinding.recyclerView.initRecyclerView(
            swipeRefreshLayout = viewBinding.swipeRefreshLayout,
            layoutManager = linearLayoutManager,
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner,
            onState = viewBinding.oneTeamInfoItemBinder()
        )

        viewBinding.recyclerView.addOnScrollListener(
            oneTeamInfoScrollListener(
                viewModel = viewModel,
                layoutManager = linearLayoutManager
            )
        )

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment is kept.
        viewModel.openWebLiveData.observe(viewLifecycleOwner) { url ->
            WebUtils.openCustomTab(requireContext(), url)
        }
        viewModel.openNewsDetails.observe(
            viewLifecycleOwner,
            router.newsDetailsObserver()
        )
    }

}
