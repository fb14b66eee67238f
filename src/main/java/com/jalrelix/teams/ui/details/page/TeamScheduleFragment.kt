/*
 * Shows a team's match schedule as a refreshable list. The view model is built from the
 * TeamInfoParams that newInstance stores in the arguments, and each state it emits has its cells
 * passed to the adapter. Its one-shot events are turned into a custom tab, a prompt dialog or
 * navigation through the router of the nearest FlowRouterHolder ancestor. Create the fragment only
 * through newInstance, because onViewCreated reads the argument with requireArguments and casts
 * it.
 */
package com.jalrelix.teams.ui.details.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.commonui.utils.showPrompt
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.router.TeamDetailsRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class TeamScheduleFragment : SimpleRecyclerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<TeamScheduleViewModel> {
            parametersOf(requireArguments().getSerializable(EXTRA_TEAM_PARAMS) as TeamInfoParams)
        }
        // Climbs the parent chain starting from this fragment itself. If no ancestor implements
        // FlowRouterHolder, requireParentFragment throws once the top is reached.
        var parentFragment: Fragment = this
        while (parentFragment !is FlowRouterHolder) {
            parentFragment = parentFragment.requireParentFragment()
        }
        // Throws ClassCastException if the holder's flowRouter is not a TeamDetailsRouter.
        val router = parentFragment.flowRouter as TeamDetailsRouter
        with(requireViewBinding()) {
            recyclerView.initRecyclerView(
                swipeRefreshLayout,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { _, adapter, state ->
                adapter.submitList(state.cells)
            }
            // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed
            // and not stacked again if the view is recreated.
            viewModel.openWebLiveData.observe(viewLifecycleOwner) { url ->
                WebUtils.openCustomTab(requireContext(), url)
            }
            viewModel.openMatchDetails.observe(viewLifecycleOwner) { router.openMatchDetails(it) }
            viewModel.openVideoByIdData.observe(viewLifecycleOwner) { router.openVideoById(it) }
            // The Boolean carried by the event is ignored, and the fragment's root view is passed
            // to the router.
            viewModel.openLoginData.observe(viewLifecycleOwner) { router.openLogin(view) }
            viewModel.openPrompt.observe(viewLifecycleOwner) { prompt ->
                requireContext().showPrompt(
                    title = prompt.first,
                    message = prompt.second,
                    positiveText = getString(R.string.common_ok),
                    onPositive = { it.dismiss() }
                )
            }
        }
    }

    companion object {
        /**
         * The same key is used for writing in newInstance and for reading in onViewCreated, so
         * both sides change together.
         */
        private const val EXTRA_TEAM_PARAMS = "extra_team_id"

        fun newInstance(params: TeamInfoParams): TeamScheduleFragment =
            TeamScheduleFragment().withArguments { putSerializable(EXTRA_TEAM_PARAMS, params) }
    }
}
