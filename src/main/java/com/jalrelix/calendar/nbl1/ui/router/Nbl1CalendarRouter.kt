/*
 * Navigation the Nbl1 calendar screen needs: match details, the profile with a close-after-login
 * flag, and a video player by id.
 */
package com.jalrelix.calendar.nbl1.ui.router

import com.jalrelix.match.core.entity.MatchDetailsArguments

interface Nbl1CalendarRouter {
    fun openMatchFromCalendar(matchDetailsArguments: MatchDetailsArguments)
    fun openProfileFromCalendar(closeAfterLogin: Boolean)
    fun openVideoPlayerFromCalendar(videoId: String)
}
