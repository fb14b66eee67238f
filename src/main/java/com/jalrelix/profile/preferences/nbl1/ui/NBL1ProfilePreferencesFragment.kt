/*
 * Shows the NBL1 notification preferences screen on top of the shared base preferences fragment.
 * After the base view setup, it wires the conference selector and the toolbar conference spinner
 * to the conferences view model. It then passes the recycler view, the parent fragment's
 * preferences view model and the nearest ancestor's flow router to the base init. The view model
 * lookup and the router search both need this fragment to sit inside other fragments.
 */
package com.jalrelix.profile.preferences.nbl1.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.conferences.ui.widget.setupConferenceSpinner
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.profile.preferences.nbl1.core.Nbl1ProfilePreferenceNotificationType
import com.jalrelix.profile.preferences.nbl1.ui.databinding.Nbl1ProfilePreferencesFragmentBinding
import com.jalrelix.profile.preferences.ui.BaseProfilePreferencesFragment
import com.jalrelix.profile.preferences.ui.ProfilePreferencesViewModel
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NBL1ProfilePreferencesFragment : BaseProfilePreferencesFragment<Nbl1ProfilePreferencesFragmentBinding, Nbl1ProfilePreferenceNotificationType>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): Nbl1ProfilePreferencesFragmentBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return Nbl1ProfilePreferencesFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireViewBinding()) {
            selectorView.setup(
                getConferencesViewModel(),
                viewLifecycleOwner,
                withMargins = true,
            )
            setupConferenceSpinner(
                getConferencesViewModel(),
                viewLifecycleOwner,
                conferenceToolbarItem,
                withDivision = true,
                withTitle = true,
            )
            // Looked up on the parent fragment, so the view model is scoped to that parent rather
            // than to this fragment.
            val viewModel = requireParentFragment().getViewModel<ProfilePreferencesViewModel>()
            // Walk up the parent fragments to the one that holds the flow router
            var fragment: Fragment = this@NBL1ProfilePreferencesFragment
            while (fragment !is FlowRouterHolder) {
                fragment = fragment.requireParentFragment()
            }
            init(
                binding = recyclerView,
                viewModel = viewModel,
                router = fragment.flowRouter as ProfilePreferencesRouter,
            )
        }
    }

    companion object {

        fun newInstance() = NBL1ProfilePreferencesFragment()
    }
}
