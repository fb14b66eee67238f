package com.jalrelix.match.nbl1.data.entity

/**
 * A match of the NBL1 feed (Gson); dates are epoch milliseconds, liveClock.main an ISO-8601
 * duration ("PT5M32S") and liveScores are keyed by team id. The status flags are read from status.
 */
data class Nbl1MatchData(
    val matchId: String?,
    val internationalReference: String?,
    val seasonId: String?,
    val type: String?,
    val round: String?,
    val status: String?,
    val date: Long?,
    val timeEndActual: Long?,
    val ticketUrl: String?,
    val liveVideoId: String?,
    val venueResource: Resource<VenueDetails>?,
    val homeTeam: Team?,
    val awayTeam: Team?,
    val liveScores: Map<String, Score>?,
    val liveClock: Clock?,
    val liveStatus: LiveStatus?,
) {
    val isFinished: Boolean get() = status == "COMPLETE"
    val isLive: Boolean get() = status == "IN_PROGRESS"
    val isPreGame: Boolean get() = status == "SCHEDULED"

    data class Resource<T>(val details: T?)

    data class VenueDetails(val nameLocal: String?)

    data class Team(val id: String?, val score: String?, val teamResource: Resource<TeamDetails>?)

    data class TeamDetails(val teamId: String?, val nameFull: String?, val code: String?, val logo: String?)

    data class Score(val score: String?)

    data class Clock(val main: String?)

    data class LiveStatus(val periodId: Int?)
}
