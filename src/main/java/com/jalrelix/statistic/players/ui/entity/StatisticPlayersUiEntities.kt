/*
 * Display models of the Players tab. A card carries its title, images, colour, stat type and
 * ready-built row cells. A row carries its rank, name, value and whether it is the leader.
 */
package com.jalrelix.statistic.players.ui.entity

import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.ui.cells.PlayerWithStatsCell

/** id: the player's rank in the card. */
data class PlayerWithStatsUI(
    val id: String,
    val name: String,
    val image: String?,
    val value: String,
    val isFirst: Boolean,
)

data class StatisticPlayersUI(
    val title: String,
    val teamImage: String?,
    val leaderImage: String?,
    val isPlayerVisible: Boolean,
    val color: Int?,
    val players: List<PlayerWithStatsCell>,
    val type: StatisticPlayersEntity.Type,
)
