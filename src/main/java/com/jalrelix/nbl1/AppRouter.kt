package com.jalrelix.nbl1

import com.app.andnbl1.R
import androidx.fragment.app.Fragment
import com.jalrelix.calendar.nbl1.ui.router.Nbl1CalendarRouter
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter
import com.jalrelix.profile.screen.ui.ProfileScreenFragment

/**
 * The router of a flow: it implements the screens' router interfaces by putting the target screen
 * on top of the flow, with the way back on the flow's back stack.
 */
class AppRouter(private val flow: FlowFragment) : Nbl1CalendarRouter, ProfilePreferencesRouter {

    private fun open(fragment: Fragment) {
        flow.childFragmentManager.beginTransaction()
            .replace(R.id.flow_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    // The match centre and player screens are not part of the app yet: these log the request.
    override fun openMatchFromCalendar(matchDetailsArguments: MatchDetailsArguments) = log("open match $matchDetailsArguments")

    override fun openProfileFromCalendar(closeAfterLogin: Boolean) = open(ProfileScreenFragment.newInstance(closeAfterLogin))

    override fun openVideoPlayerFromCalendar(videoId: String) = log("open video $videoId")

    override fun openTeamsFromProfilePreferences() {
        // The teams list is not part of the app yet: nothing opens.
    }

    override fun openWebFromProfilePreferences(url: String) = WebUtils.openCustomTab(flow.requireContext(), url)
}
