package com.jalrelix.home.nbl.data.entity

/**
 * A story or video of the NBL home feeds (Gson); date in epoch milliseconds.
 */
data class HomeMediaData(val id: String?, val title: String?, val image: String?, val date: Long?)

/**
 * A team's season record (Gson).
 */
data class HomeTeamStatsData(val teamId: String?, val wins: Int?, val losses: Int?, val position: Int?)
