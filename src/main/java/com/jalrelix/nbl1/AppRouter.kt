package com.jalrelix.nbl1

import com.app.andnbl1.R
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jalrelix.calendar.nbl1.ui.router.Nbl1CalendarRouter
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils
import com.jalrelix.nbl.core.log
import com.jalrelix.news_details.ui.NewsDetailsFragment
import com.jalrelix.teams.ui.details.TeamDetailsFragment
import com.jalrelix.teams.ui.router.TeamDetailsRouter
import com.jalrelix.ui.router.TeamsOneRouter
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter
import com.jalrelix.ui.TeamsOneFragment

/**
 * The router of a flow: it implements the screens' router interfaces by putting the target screen
 * on top of the flow, with the way back on the flow's back stack.
 */
class AppRouter(private val flow: FlowFragment) : Nbl1CalendarRouter, TeamsOneRouter, TeamDetailsRouter, ProfilePreferencesRouter {

    private fun open(fragment: Fragment) {
        flow.childFragmentManager.beginTransaction()
            .replace(R.id.flow_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    // The match centre, profile and player screens are not part of the app yet: these log the request.
    override fun openMatchFromCalendar(matchDetailsArguments: MatchDetailsArguments) = log("open match $matchDetailsArguments")

    override fun openProfileFromCalendar(closeAfterLogin: Boolean) = log("open profile, closeAfterLogin=$closeAfterLogin")

    override fun openVideoPlayerFromCalendar(videoId: String) = log("open video $videoId")

    override fun openTeamDetails(teamId: String) =
        open(TeamDetailsFragment().apply { arguments = TeamDetailsFragment.getArguments(teamId) })

    override fun newsDetailsObserver() = Observer<String> { open(NewsDetailsFragment.newInstance(it)) }

    override fun openMatchDetails(args: MatchDetailsArguments) = log("open match $args")

    override fun openVideoById(id: String) = log("open video $id")

    override fun openLogin(view: View) = LoginPopupUtils.show(view.context) { log("open profile, closeAfterLogin=true") }

    override fun openTeamsFromProfilePreferences() = open(TeamsOneFragment())

    override fun openWebFromProfilePreferences(url: String) = WebUtils.openCustomTab(flow.requireContext(), url)
}
