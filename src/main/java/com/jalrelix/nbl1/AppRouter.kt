package com.jalrelix.nbl1

import com.app.andnbl1.R
import androidx.fragment.app.Fragment
import com.jalrelix.calendar.nbl1.ui.router.Nbl1CalendarRouter
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.nbl.core.log

/**
 * The router of a flow: it implements the screens' router interfaces by putting the target screen
 * on top of the flow, with the way back on the flow's back stack.
 */
class AppRouter(private val flow: FlowFragment) : Nbl1CalendarRouter {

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
}
