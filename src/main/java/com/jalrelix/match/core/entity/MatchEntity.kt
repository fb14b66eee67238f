/*
 * Domain model of a match shared by the NBL and NBL1 feeds. Optional fields that only one feed
 * supplies have defaults, so a mapper can omit them. Round and WatchType are sealed hierarchies,
 * so an exhaustive when over them must list each case.
 */
package com.jalrelix.match.core.entity

/**
 * One match, from the NBL or the NBL1 feed. Dates are epoch milliseconds; period is a label such
 * as "Q2" or "OT1".
 */
data class MatchEntity(
    val id: String,
    val matchId: String?,
    val competitionId: String?,
    val competitionName: String? = null,
    val round: Round,
    val venue: String?,
    val season: Season,
    val type: Type,
    val status: Status,
    val period: String?,
    val periodClock: String?,
    val date: Long?,
    val timeEndActual: Long?,
    val isSundayDaytimeGame: Boolean = false,
    val homeTeamScore: String?,
    val homeTeam: TeamEntity?,
    val awayTeamScore: String?,
    val awayTeam: TeamEntity?,
    val ticketUrl: String?,
    val watchType: WatchType,
    val betting: MatchBettingEntity? = null,
    val isAdd: Boolean = false,
    val isGameOfWeek: Boolean = false,
    val matchInternationalReference: String? = null,
    val matchSeasonId: String? = null,
    val isBroadcast: Boolean = false,
    val watchLiveVideoId: String? = null,
) {
    /**
     * True only for LIVE; PRE_GAME, FINISHED and UNKNOWN all give false.
     */
    val isLive: Boolean
        get() = status == Status.LIVE

    /**
     * A blank or whitespace-only url counts as no url.
     */
    val hasTicketsUrl: Boolean
        get() = !ticketUrl.isNullOrBlank()

    enum class Status { UNKNOWN, PRE_GAME, LIVE, FINISHED }

    enum class Season { PRESEASON, SEASON, BLITZ }

    enum class Type { REGULAR, FINALS, UNKNOWN }

    /**
     * Number keeps the round as unparsed, nullable text such as "12"; Name holds any other label.
     */
    sealed class Round {
        data class Number(val number: String?) : Round()
        data class Name(val name: String) : Round()
        object SemiFinals : Round()
        object Finals : Round()
    }

    sealed class WatchType {
        data class Buttons(
            val watchButton: WatchButton,
            val leftButton: MatchCardButtonsEntity.BroadcasterButton?,
            val middleButton: MatchCardButtonsEntity.BroadcasterButton?,
            val rightButton: MatchCardButtonsEntity.BroadcasterButton?,
        ) : WatchType() {
            /**
             * LiveUrl requires a url, while LiveVideo accepts a null video id.
             */
            sealed class WatchButton {
                object None : WatchButton()
                data class LiveUrl(val text: String?, val liveUrl: String) : WatchButton()
                data class LiveVideo(val text: String?, val liveVideoId: String?) : WatchButton()
            }
        }

        /**
         * Kayo always carries a non-null link.
         */
        data class Kayo(val link: String) : WatchType()

        data class Live(val videoId: String?) : WatchType() {
            /**
             * True for any non-null id, including an empty string.
             */
            val hasLiveVideo: Boolean
                get() = videoId != null
        }
    }
}
