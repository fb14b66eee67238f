/*
 * Implements the full stats analytics by passing each event and its parameters to the core log
 * function as one text line. Null parameters appear as "null" through the string templates.
 */
package com.jalrelix.statistic.fullstats.ui

import com.jalrelix.nbl.core.log

/**
 * Full stats analytics as log lines.
 */
class StatisticFullstatsAnalyticsImpl : StatisticFullstatsAnalytics {

    override fun getFullstats(stat: String, seasonId: String, teamId: String?, isAvarage: Boolean, screenView: String, competitionId: String?, conference: String?) {
        log("getFullstats stat=$stat seasonId=$seasonId teamId=$teamId isAverage=$isAvarage screenView=$screenView competitionId=$competitionId conference=$conference")
    }

    override fun openFullStats(screenView: String, competitionId: String?, conference: String?) {
        log("openFullStats screenView=$screenView competitionId=$competitionId conference=$conference")
    }
}
