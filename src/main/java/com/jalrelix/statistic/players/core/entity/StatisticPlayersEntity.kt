package com.jalrelix.statistic.players.core.entity

/**
 * The players of one statistic; color is the first player's team colour.
 */
data class StatisticPlayersEntity(
    val players: List<PlayerEntity>,
    val logo: String?,
    val color: Int?,
    val type: Type,
) {
    /**
     * The names are matched against the NBL response keys in this order, so POINTS stays before
     * POINTERS.
     */
    enum class Type {
        POINTS,
        REBOUNDS,
        ASSISTS,
        BLOCKS,
        STEALS,
        POINTERS,
        SUPER_COACH,
    }
}
