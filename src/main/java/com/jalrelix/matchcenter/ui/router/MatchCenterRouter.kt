package com.jalrelix.matchcenter.ui.router

import com.jalrelix.match.core.entity.MatchDetailsArguments

/**
 * Navigation actions triggered by clicks on the match centre.
 */
interface MatchCenterRouter {
    fun openMatchFromMatchCenter(matchDetailsArguments: MatchDetailsArguments)
    fun openVideoFromMatchCenterHeader(videoId: String)
    fun openProfileFromMatchCenter(closeAfterLogin: Boolean)
}
