/*
 * Gson model of an NBL match whose status flags compare exact, case-sensitive strings, so a null
 * or unlisted status makes all three false.
 */
package com.jalrelix.match.nbl.data.entity

/**
 * A match of the NBL feed (Gson). The status flags are read from status.
 */
data class MatchData(
    val matchId: String?,
    val competitionId: String?,
    val competitionName: String?,
    val type: String?,
    val round: String?,
    val status: String?,
    val date: Long?,
    val timeEndActual: Long?,
    val venue: Venue?,
    val homeTeam: Team?,
    val awayTeam: Team?,
    val live: Live?,
    val liveVideoId: String?,
) {
    val isFinished: Boolean get() = status == "COMPLETE"
    val isLive: Boolean get() = status == "IN_PROGRESS"
    val isPreGame: Boolean get() = status == "SCHEDULED"

    data class Venue(val name: String?)

    data class Team(val id: String?, val name: String?, val code: String?, val logo: String?, val score: String?)

    /**
     * period and periodType fit PeriodDataMapper.mapPeriods: 1 with "OVERTIME" gives "OT1", and 2
     * with any other type gives "Q2".
     */
    data class Live(val scores: Scores?, val period: Int?, val periodType: String?, val clock: String?)

    data class Scores(val homeTeam: String?, val awayTeam: String?)
}
