package com.jalrelix.nbl.data.database.entity

/**
 * A stored favourite team, with what it takes to show it again without the server.
 */
data class FavoriteTeamDbEntity(
    val id: String,
    val tag: String?,
    val name: String,
    val conferenceName: String?,
    val division: String?,
    val logo: String?,
    val color: Int?
)
