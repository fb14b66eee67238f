package com.jalrelix.match.core.entity

import java.io.Serializable

/**
 * The broadcasters' addresses; Kayo has one for the schedule and one for the match centre.
 */
data class BroadcastUrlsEntity(
    val espnUrl: String?,
    val kayoScheduleUrl: String?,
    val kayoMatchCenterUrl: String?,
    val channel10Url: String?
) : Serializable {

    enum class KayoType {
        SCHEDULE,
        MATCH_CENTER
    }
}
