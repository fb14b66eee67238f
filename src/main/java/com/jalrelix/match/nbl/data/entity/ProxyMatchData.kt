package com.jalrelix.match.nbl.data.entity

/**
 * A match of the NBL live proxy (Gson); matchTime is UTC text "yyyy-MM-dd HH:mm:ss".
 */
data class ProxyMatchData(
    val match: Match?,
    val competition: Competition?,
    val venue: Venue?,
    val liveVideoId: String?,
) {
    data class Match(val matchType: String?, val matchTime: String?, val matchId: String?, val roundNumber: String?)

    data class Competition(val competitionId: String?, val competitionName: String?)

    data class Venue(val venueName: String?)
}

/**
 * The live state of a proxy match; the scores are home first, then away.
 */
data class ProxyMatchDataStatus(
    val period: Period?,
    val clock: String?,
    val scores: List<Score>?,
) {
    data class Period(val current: Int?, val periodType: String?)

    data class Score(val score: String?)
}

/**
 * The teams of a proxy match, home first, then away.
 */
data class ProxyTeamsData(val teams: List<Team>?) {
    data class Team(val detail: Detail?)

    data class Detail(val teamId: String?, val teamName: String?, val teamCode: String?, val logo: String?)
}
