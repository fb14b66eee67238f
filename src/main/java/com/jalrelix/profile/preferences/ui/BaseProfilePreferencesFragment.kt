/*
 * Base for a preferences page whose subclass passes its list, view model and router to init. The
 * view model's state fills the list with cells, and each event is routed on: web pages and the
 * teams list go to the router, while feedback and rating go to PreferencesUtils.
 */
package com.jalrelix.profile.preferences.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.profile.preferences.ui.ProfilePreferencesViewModel.Event
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter
import com.jalrelix.profile.preferences.ui.utils.PreferencesUtils

/**
 * A preferences page: the view model's cells in the list, and its events sent on to the router
 * or to the phone's mail and store apps.
 */
abstract class BaseProfilePreferencesFragment<VB : ViewBinding, NOTIFICATION_TYPE> : BaseFragment<VB>() {

    /**
     * Call only while the view exists: both observers use viewLifecycleOwner, which throws before
     * the view is created.
     */
    protected fun init(binding: RecyclerView, viewModel: ProfilePreferencesViewModel, router: ProfilePreferencesRouter) {
        binding.initRecyclerView(viewModel = viewModel, lifecycleOwner = viewLifecycleOwner) { recyclerView, adapter, state ->
            recyclerView.submitAdapterData(adapter, state.cells)
        }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is Event.OpenWeb -> router.openWebFromProfilePreferences(event.url)
                is Event.ShareFeedback -> PreferencesUtils.shareFeedback(requireContext(), event.email)
                // Rate and PickFavoriteTeam are objects, so they are matched by equality rather
                // than by type.
                Event.Rate -> PreferencesUtils.openAppOnGooglePlay(requireContext())
                Event.PickFavoriteTeam -> router.openTeamsFromProfilePreferences()
            }
        }
    }
}
