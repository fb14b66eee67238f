/*
 * Converts a match record into one MatchEntity, from either the schedule feed (MatchData) or the
 * live proxy feed, whose data arrives split into info, status and teams objects. Both public
 * methods work out type, season, round, the Sunday-daytime flag, watch buttons and betting through
 * the same private helpers. They differ in where status, scores, date, period and teams come from.
 * Remote config supplies finals round names, watch-button settings and betting team names. One
 * calendar and one date parser are held as fields and reused on every call, and
 * isSundayDaytimeGame overwrites the calendar's time each time it runs.
 */
package com.jalrelix.match.nbl.data.mapper

import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.match.core.entity.MatchBettingEntity
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.match.nbl.data.entity.ProxyMatchData
import com.jalrelix.match.nbl.data.entity.ProxyMatchDataStatus
import com.jalrelix.match.nbl.data.entity.ProxyTeamsData
import com.jalrelix.nbl.core.trackNonFatal
import com.jalrelix.nbl.core.extensions.getAESTCalendar
import com.jalrelix.nbl.core.extensions.getUTCDateFormatter
import com.jalrelix.nbl.core.extensions.safeParse
import com.jalrelix.sportsbet.data.entity.SportsBetEventDetailsData
import com.jalrelix.sportsbet.data.entity.SportsBetMarketData
import com.jalrelix.video.data.entity.VideoData

import java.util.Calendar

class MatchDataMapper(
    private val teamDataMapper: TeamDataMapper,
    private val periodDataMapper: PeriodDataMapper,
) {

    /**
     * Shared by every isSundayDaytimeGame call, which sets its time before reading it, so hour and
     * weekday are read in whatever zone this calendar carries.
     */
    private val calendar = getAESTCalendar()
    /**
     * Used only by mapMatchLive to turn the live feed's matchTime text into a nullable millisecond
     * value via safeParse.
     */
    private val dateParser = getUTCDateFormatter("yyyy-MM-dd HH:mm:ss")

    /**
     * Status is picked by the first true flag in the order finished, live, pre-game, so a record
     * flagged both finished and live maps to FINISHED.
     */
    fun mapMatch(
        match: MatchData,
        remoteConfig: RemoteConfigEntity,
        sportsBetEventDetails: SportsBetEventDetailsData?,
        previewData: VideoData? = null
    ): MatchEntity {
        val matchType = mapType(match.type)

        val matchDate = match.date
        val homeTeam = match.homeTeam
        val awayTeam = match.awayTeam

        val status = when {
            match.isFinished -> MatchEntity.Status.FINISHED
            match.isLive -> MatchEntity.Status.LIVE
            match.isPreGame -> MatchEntity.Status.PRE_GAME
            else -> {
                // An unrecognised status is reported without throwing, and mapping carries on with
                // UNKNOWN.
                trackNonFatal("Unknown status ${match.status} in $match")
                MatchEntity.Status.UNKNOWN
            }
        }

        // Both scores are assigned in an exhaustive when over status, so each val is set exactly
        // once.
        val homeTeamScore: String?
        val awayTeamScore: String?
        when (status) {
            MatchEntity.Status.PRE_GAME,
            MatchEntity.Status.FINISHED,
            MatchEntity.Status.UNKNOWN -> {
                homeTeamScore = homeTeam?.score
                awayTeamScore = awayTeam?.score
            }

            MatchEntity.Status.LIVE -> {
                // For a live game the live score wins, falling back to the team's stored score
                // when the live block or its scores are missing.
                homeTeamScore = match.live?.scores?.homeTeam ?: homeTeam?.score
                awayTeamScore = match.live?.scores?.awayTeam ?: awayTeam?.score
            }
        }

        val matchId = match.matchId
        val season = mapSeason(match.round)
        val isSundayDaytimeGame = isSundayDaytimeGame(matchDate)

        return MatchEntity(
            id = matchId.orEmpty(),
            matchId = matchId,
            competitionId = match.competitionId,
            competitionName = match.competitionName,
            round = mapRound(remoteConfig, type = matchType, roundNumber = match.round),
            venue = match.venue?.name,
            season = season,
            type = matchType,
            status = status,
            period = match.live?.let {
                // Period is built only when a live block exists; otherwise it stays null.
                periodDataMapper.mapPeriods(
                    period = it.period,
                    periodType = it.periodType
                )
            },
            periodClock = match.live?.clock,
            date = matchDate,
            timeEndActual = match.timeEndActual,
            isSundayDaytimeGame = isSundayDaytimeGame,
            homeTeamScore = homeTeamScore,
            homeTeam = homeTeam?.let(teamDataMapper::mapTeam),
            awayTeamScore = awayTeamScore,
            awayTeam = awayTeam?.let(teamDataMapper::mapTeam),
            ticketUrl = mapTicketUrl(status),
            watchType = mapWatchType(
                matchId = matchId,
                season = season,
                type = matchType,
                isSundayDaytimeGame = isSundayDaytimeGame,
                liveVideoId = match.liveVideoId,
                remoteConfig = remoteConfig,
            ),
            betting = mapBetting(
                sportsBetEventDetails = sportsBetEventDetails,
                remoteConfig = remoteConfig,
                homeTeamId = homeTeam?.id,
                awayTeamId = awayTeam?.id,
                previewData = previewData
            ),
            isAdd = false
        )
    }

    /**
     * Builds a live-only entity: status is always LIVE, and ticketUrl and timeEndActual are always
     * null whatever the feed holds.
     */
    fun mapMatchLive(
        matchInfo: ProxyMatchData,
        matchStatus: ProxyMatchDataStatus,
        teamsData: ProxyTeamsData,
        remoteConfig: RemoteConfigEntity,
        sportsBetEventDetails: SportsBetEventDetailsData?,
        previewData: VideoData? = null
    ): MatchEntity {
        val match = matchInfo.match
        // When match is null, every value read through it is null, so the type becomes UNKNOWN,
        // the season SEASON and the id empty.
        val matchType = mapType(match?.matchType)

        val matchDate = dateParser.safeParse(match?.matchTime)
        // The first team entry is treated as home and the second as away; scores below are read by
        // the same positions.
        val homeTeam = teamsData.teams?.get(0)?.detail
        val awayTeam = teamsData.teams?.get(1)?.detail

        val matchId = match?.matchId
        val season = mapSeason(match?.roundNumber)
        val isSundayDaytimeGame = isSundayDaytimeGame(matchDate)

        return MatchEntity(
            id = matchId.orEmpty(),
            matchId = matchId,
            competitionId = matchInfo.competition?.competitionId,
            competitionName = matchInfo.competition?.competitionName,
            round = mapRound(remoteConfig, type = matchType, roundNumber = match?.roundNumber),
            venue = matchInfo.venue?.venueName,
            season = season,
            type = matchType,
            status = MatchEntity.Status.LIVE,
            period = periodDataMapper.mapPeriods(matchStatus.period?.current, matchStatus.period?.periodType),
            periodClock = matchStatus.clock,
            date = matchDate,
            timeEndActual = null,
            isSundayDaytimeGame = isSundayDaytimeGame,
            homeTeamScore = matchStatus.scores?.get(0)?.score,
            homeTeam = teamDataMapper.mapTeamLive(homeTeam),
            awayTeamScore = matchStatus.scores?.get(1)?.score,
            awayTeam = teamDataMapper.mapTeamLive(awayTeam),
            ticketUrl = null,
            watchType = mapWatchType(
                matchId = matchId,
                season = season,
                type = matchType,
                isSundayDaytimeGame = isSundayDaytimeGame,
                liveVideoId = matchInfo.liveVideoId,
                remoteConfig = remoteConfig,
            ),
            betting = mapBetting(
                sportsBetEventDetails = sportsBetEventDetails,
                remoteConfig = remoteConfig,
                homeTeamId = homeTeam?.teamId,
                awayTeamId = awayTeam?.teamId,
                previewData = previewData
            ),
            isAdd = false
        )
    }

    /**
     * Case-insensitive match; a null or unrecognised type gives UNKNOWN, because "REGULAR".equals
     * on a null receiver is false.
     */
    private fun mapType(type: String?): MatchEntity.Type {
        return when {
            type.equals("REGULAR", true) -> MatchEntity.Type.REGULAR
            type.equals("FINALS", true) -> MatchEntity.Type.FINALS
            else -> MatchEntity.Type.UNKNOWN
        }
    }

    /**
     * Season is read from the round text: "blitz" gives BLITZ, while "12" or null gives SEASON.
     */
    private fun mapSeason(roundNumber: String?): MatchEntity.Season {
        return when {
            roundNumber.equals("Preseason", true) -> MatchEntity.Season.PRESEASON
            roundNumber.equals("Blitz", true) -> MatchEntity.Season.BLITZ
            else -> MatchEntity.Season.SEASON
        }
    }

    private fun mapRound(
        remoteConfig: RemoteConfigEntity,
        type: MatchEntity.Type,
        roundNumber: String?
    ): MatchEntity.Round {
        return when (type) {
            MatchEntity.Type.REGULAR,
            MatchEntity.Type.UNKNOWN -> MatchEntity.Round.Number(number = roundNumber)
            MatchEntity.Type.FINALS -> {
                // A finals round takes its display name from config; if that name is missing or
                // blank, round "1" becomes SemiFinals and any other value becomes Finals, and a
                // non-blank name such as one configured for "2" gives Name.
                val roundName = remoteConfig.roundNumbers.get(roundNumber)
                if (roundName.isNullOrBlank()) {
                    when (roundNumber) {
                        "1" -> MatchEntity.Round.SemiFinals
                        else -> MatchEntity.Round.Finals
                    }
                } else {
                    MatchEntity.Round.Name(name = roundName)
                }
            }
        }
    }

    /**
     * A null date is never a Sunday game. Example: a Sunday at 15:30 gives hour 15, which is in
     * 13..17, so the result is true; a Sunday at 18:00 gives false, so the window runs from 13:00
     * to 17:59.
     */
    private fun isSundayDaytimeGame(date: Long?): Boolean {
        if (date == null) return false
        calendar.timeInMillis = date
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        return hours in 13..17 && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
    }

    /**
     * Only pre-game matches get a ticket link.
     */
    private fun mapTicketUrl(status: MatchEntity.Status): String? {
        return when (status) {
            MatchEntity.Status.PRE_GAME -> "https://league.example/tickets"
            MatchEntity.Status.LIVE,
            MatchEntity.Status.FINISHED,
            MatchEntity.Status.UNKNOWN -> null
        }
    }

    private fun mapBetting(
        sportsBetEventDetails: SportsBetEventDetailsData?,
        remoteConfig: RemoteConfigEntity,
        homeTeamId: String?,
        awayTeamId: String?,
        previewData: VideoData?
    ): MatchBettingEntity {
        // Uses the first market flagged as match betting; with no details or no such market, both
        // win prices are null.
        val matchBettingMarketDetails = sportsBetEventDetails?.marketList?.find { it.isMatchBetting }
        return MatchBettingEntity(
            homeTeamWinPrice = matchBettingMarketDetails?.getWinPrice(
                remoteConfig = remoteConfig,
                teamId = homeTeamId
            ),
            awayTeamWinPrice = matchBettingMarketDetails?.getWinPrice(
                remoteConfig = remoteConfig,
                teamId = awayTeamId
            ),
            url = remoteConfig.sportsBet.matchBettingUrl,
            description = remoteConfig.sportsBet.matchBettingDescription,
            id = previewData?.id.orEmpty(),
            imageUrl = previewData?.editorial?.image?.path?.let { "https://ott.league.example/image/800x450/$it" }.orEmpty(),
            messageEnabled = remoteConfig.sportsBet.safeBettingMessageEnabled ?: false
        )
    }

    /**
     * Turns the team id into a name through config, then returns the price of the first outcome
     * whose name matches it case-insensitively; no match gives null.
     */
    private fun SportsBetMarketData.getWinPrice(
        remoteConfig: RemoteConfigEntity,
        teamId: String?
    ): String? {
        val teamName = remoteConfig.sportsBet.getTeamNameById(teamId)
        return outcomeList?.find { it.name.equals(teamName, true) }?.winPrice
    }

    private fun mapWatchType(
        matchId: String?,
        season: MatchEntity.Season,
        type: MatchEntity.Type,
        isSundayDaytimeGame: Boolean,
        liveVideoId: String?,
        remoteConfig: RemoteConfigEntity
    ): MatchEntity.WatchType.Buttons {
        // Per-match exclusions take priority over the season settings
        val configSettings = remoteConfig.matchCardButtons.matchExclusions[matchId] ?: when (season) {
            MatchEntity.Season.PRESEASON -> remoteConfig.matchCardButtons.preseason
            MatchEntity.Season.BLITZ -> remoteConfig.matchCardButtons.blitz
            // Only the regular season looks at match type; preseason and blitz use one setting
            // each whatever the type or day.
            MatchEntity.Season.SEASON -> when (type) {
                MatchEntity.Type.REGULAR,
                MatchEntity.Type.UNKNOWN -> if (isSundayDaytimeGame) {
                    // Sunday Game Exclusions: game starts on a Sunday between 1pm and 6pm
                    remoteConfig.matchCardButtons.sundayGames
                } else {
                    // Default watch setting
                    remoteConfig.matchCardButtons.exceptSundayGames
                }
                // Finals settings apply whether or not the game falls in the Sunday window.
                MatchEntity.Type.FINALS -> remoteConfig.matchCardButtons.finals
            }
        }
        // Watch Button
        val watchButton = configSettings?.watchButton?.let { watchButton ->
            when {
                // A visible button with a missing or blank liveUrl plays in-app video using the
                // feed's liveVideoId, which may be null; a non-blank URL gives LiveUrl. Hidden
                // buttons, and settings with no watch button, give None.
                watchButton.isVisible -> when {
                    watchButton.liveUrl.isNullOrBlank() -> MatchEntity.WatchType.Buttons.WatchButton.LiveVideo(
                        text = watchButton.text,
                        liveVideoId = liveVideoId
                    )

                    else -> MatchEntity.WatchType.Buttons.WatchButton.LiveUrl(
                        text = watchButton.text,
                        liveUrl = watchButton.liveUrl
                    )
                }
                else -> MatchEntity.WatchType.Buttons.WatchButton.None
            }
        } ?: MatchEntity.WatchType.Buttons.WatchButton.None
        // The left, middle and right buttons pass through from config unchanged and are all null
        // when no settings were found.
        return MatchEntity.WatchType.Buttons(
            watchButton = watchButton,
            leftButton = configSettings?.leftButton,
            middleButton = configSettings?.middleButton,
            rightButton = configSettings?.rightButton,
        )
    }
}
