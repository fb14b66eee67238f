/*
 * Analytics events for loading full stats with their filters and for opening the screen.
 */
package com.jalrelix.statistic.fullstats.ui

interface StatisticFullstatsAnalytics {
    fun getFullstats(stat: String, seasonId: String, teamId: String?, isAvarage: Boolean, screenView: String, competitionId: String?, conference: String?)
    fun openFullStats(screenView: String, competitionId: String?, conference: String?)
}
