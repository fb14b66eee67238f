/*
 * Analytics hook that reports the box score screen being opened for a game.
 */
package com.jalrelix.matchcenter.boxscore.ui

interface MatchCenterBoxScoreAnalytics {
    fun openMatchCenterBoxScore(screenView: String, gameId: String)
}
