/*
 * Reports opening the box score only by logging the screen view and game id.
 */
package com.jalrelix.matchcenter.boxscore.ui

import com.jalrelix.nbl.core.log

class MatchCenterBoxScoreAnalyticsImpl : MatchCenterBoxScoreAnalytics {
    override fun openMatchCenterBoxScore(screenView: String, gameId: String) =
        log("openMatchCenterBoxScore screenView=$screenView gameId=$gameId")
}
