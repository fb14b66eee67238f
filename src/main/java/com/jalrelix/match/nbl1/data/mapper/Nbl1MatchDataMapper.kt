/*
 * Converts one NBL1 match payload into the shared MatchEntity. mapMatch works out status from the
 * finished, live and pre-game flags in that order of priority, then picks scores, match type,
 * round, clock text and watch type from it. Team and period details go to the injected mappers.
 * Remote config supplies finals round names and the game-of-week link. Private helpers check a
 * timestamp's weekday through AESTCalendar.
 */
package com.jalrelix.match.nbl1.data.mapper

import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.MatchEntity.Status
import com.jalrelix.match.core.entity.MatchEntity.Type
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.nbl.core.trackNonFatal
import com.jalrelix.nbl.core.extensions.AESTCalendar
import java.util.Calendar
import kotlin.time.Duration

class Nbl1MatchDataMapper(
    private val teamDataMapper: Nbl1TeamDataMapper,
    private val periodDataMapper: Nbl1PeriodDataMapper,
) {
    /**
     * A null isGameOfWeekMatch counts as false, the same as the default.
     */
    fun mapMatch(
        match: Nbl1MatchData,
        gamesOfWeek: List<String>,
        remoteConfig: RemoteConfigEntity,
        isGameOfWeekMatch: Boolean? = false
    ): MatchEntity {
        val homeTeam = match.homeTeam
        val awayTeam = match.awayTeam

        // The finished flag wins over the live flag, so a match carrying both maps to FINISHED. A
        // match with none of the three flags is reported as non-fatal and becomes UNKNOWN.
        val status = if (match.isFinished) {
            Status.FINISHED
        } else if (match.isLive) {
            Status.LIVE
        } else if (match.isPreGame) {
            Status.PRE_GAME
        } else {
            trackNonFatal(this, "Unknown status ${match.status} in $match")
            Status.UNKNOWN
        }

        val homeScore = when (status) {
            Status.LIVE -> {
                // While live, the score comes from liveScores keyed by team id and falls back to
                // the team's own score. A non-numeric value such as "abc" gives null, which the
                // entity later writes as "0".
                match.liveScores?.get(homeTeam?.id)?.score?.toIntOrNull() ?: homeTeam?.score?.toIntOrNull()
            }
            Status.PRE_GAME, Status.FINISHED, Status.UNKNOWN -> {
                homeTeam?.score?.toIntOrNull()
            }
        }
        val awayScore = when (status) {
            Status.LIVE -> {
                match.liveScores?.get(awayTeam?.id)?.score?.toIntOrNull() ?: awayTeam?.score?.toIntOrNull()
            }
            Status.PRE_GAME, Status.FINISHED, Status.UNKNOWN -> {
                awayTeam?.score?.toIntOrNull()
            }
        }
        // The comparison ignores case, so "final" and "Finals" both give FINALS. Any other value
        // gives UNKNOWN.
        val type = when {
            "REGULAR".equals(match.type, ignoreCase = true) -> Type.REGULAR
            "FINALS".equals(match.type, ignoreCase = true) ||
                "FINAL".equals(match.type, ignoreCase = true) -> Type.FINALS
            else -> Type.UNKNOWN
        }
        val round = when (type) {
            Type.UNKNOWN, Type.REGULAR -> MatchEntity.Round.Number(match.round)
            Type.FINALS -> {
                // Finals rounds look up a display name by round number in remote config. A missing
                // or blank name falls back to the generic Finals round.
                val roundName = remoteConfig.roundNumbers[match.round]
                if (roundName.isNullOrBlank()) MatchEntity.Round.Finals
                else MatchEntity.Round.Name(roundName)
            }
        }

        // Live clock duration rendered as mm:ss
        val clockTime = match.liveClock?.main?.let { main ->
            Duration.parseOrNull(main)?.let { duration ->
                val totalSeconds = duration.inWholeSeconds
                "${String.format("%02d", totalSeconds / 60)}:${
                    String.format(
                        "%02d", totalSeconds % 60
                    )
                }"
            }
        }

        // A match counts as game of the week if its international reference is listed or the
        // caller flags it.
        val isGameOfWeek = gamesOfWeek.contains(match.internationalReference) || isGameOfWeekMatch == true

        // Both id and matchId come from the payload's matchId, and the competition is fixed to
        // "NBL1".
        return MatchEntity(
            id = match.matchId.orEmpty(),
            matchId = match.matchId.orEmpty(),
            matchInternationalReference = match.internationalReference,
            matchSeasonId = match.seasonId,
            competitionId = "NBL1",
            round = round,
            venue = match.venueResource?.details?.nameLocal,
            season = MatchEntity.Season.SEASON,
            type = type,
            status = status,
            period = match.liveStatus?.let { liveStatus ->
                periodDataMapper.mapPeriod(liveStatus.periodId)
            },
            periodClock = clockTime,
            date = match.date,
            timeEndActual = match.timeEndActual,
            isBroadcast = false,
            homeTeamScore = "${homeScore ?: 0}",
            homeTeam = homeTeam?.teamResource?.details
                ?.let(teamDataMapper::mapTeam),
            awayTeamScore = "${awayScore ?: 0}",
            awayTeam = awayTeam?.teamResource?.details
                ?.let(teamDataMapper::mapTeam),
            ticketUrl = match.ticketUrl,
            watchType = if (isGameOfWeek) {
                // A game-of-week match links to the configured game-of-week URL, or an empty link
                // when remote config has none.
                MatchEntity.WatchType.Kayo(link = remoteConfig.gameOfWeek.orEmpty())
            } else {
                MatchEntity.WatchType.Live(match.liveVideoId)
            },
            watchLiveVideoId = null,
            isGameOfWeek = isGameOfWeek
        )
    }

    /**
     * Returns true only for a non-null timestamp that falls on Saturday or Sunday.
     */
    private fun isWeekEnds(timestamp: Long?): Boolean {
        return timestamp != null && (isSaturday(timestamp) || isSunday(timestamp))
    }

    private fun isSaturday(timestamp: Long?): Boolean {
        var isSaturday = false
        if (timestamp != null) {
            // apply sets the time on the AESTCalendar object itself rather than on a new instance,
            // and DAY_OF_WEEK is then read from that same object.
            val calendar = AESTCalendar.apply {
                timeInMillis = timestamp
            }
            isSaturday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
        }
        return isSaturday
    }

    private fun isSunday(timestamp: Long?): Boolean {
        var isSunday = false
        if (timestamp != null) {
            val calendar = AESTCalendar.apply {
                timeInMillis = timestamp
            }
            isSunday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
        }
        return isSunday
    }

    /**
     * Always returns false.
     */
    private fun isDevelopment(): Boolean = false
}
