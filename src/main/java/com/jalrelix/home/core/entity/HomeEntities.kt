package com.jalrelix.home.core.entity

/**
 * The home screen's top sections: hero stories and highlight videos.
 */
data class HomeContentEntity(val heroes: List<HomeMediaEntity>, val highlights: List<HomeMediaEntity>)

/**
 * A story or video of the home feeds; date in epoch milliseconds.
 */
data class HomeMediaEntity(val id: String, val title: String?, val image: String?, val date: Long?)

/**
 * The favourite team's season record.
 */
data class HomeFavoriteTeamEntity(val teamId: String, val teamName: String, val wins: Int, val losses: Int, val position: Int?)
