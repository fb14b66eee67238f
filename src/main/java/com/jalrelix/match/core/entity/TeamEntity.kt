package com.jalrelix.match.core.entity

/**
 * A team as a match card shows it.
 */
data class TeamEntity(
    val id: String,
    val name: String?,
    val code: String?,
    val logo: String?,
)
