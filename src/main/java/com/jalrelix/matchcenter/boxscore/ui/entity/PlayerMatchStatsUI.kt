/*
 * Holds one player's identity and the ordered stat fields of their row.
 */
package com.jalrelix.matchcenter.boxscore.ui.entity

data class PlayerMatchStatsUI(
    val personId: String?,
    val fullName: String?,
    val fields: List<PlayerMatchStatFieldUI>
)
