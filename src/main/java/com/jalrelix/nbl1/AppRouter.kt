package com.jalrelix.nbl1

import com.app.andnbl1.R
import androidx.fragment.app.Fragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter

/**
 * The router of a flow: it implements the screens' router interfaces by putting the target screen
 * on top of the flow, with the way back on the flow's back stack.
 */
class AppRouter(private val flow: FlowFragment) : ProfilePreferencesRouter {

    private fun open(fragment: Fragment) {
        flow.childFragmentManager.beginTransaction()
            .replace(R.id.flow_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun openTeamsFromProfilePreferences() {
        // The teams list is not part of the app yet: nothing opens.
    }

    override fun openWebFromProfilePreferences(url: String) = WebUtils.openCustomTab(flow.requireContext(), url)
}
