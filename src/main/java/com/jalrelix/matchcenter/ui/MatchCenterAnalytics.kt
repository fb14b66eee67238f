package com.jalrelix.matchcenter.ui

import com.jalrelix.nbl.core.log

interface MatchCenterAnalytics {
    /**
     * Reports that the match centre shows a live match.
     */
    fun liveMatchOpened(screenView: String, matchId: String)
}

class MatchCenterAnalyticsImpl : MatchCenterAnalytics {
    override fun liveMatchOpened(screenView: String, matchId: String) =
        log("liveMatchOpened screenView=$screenView matchId=$matchId")
}
