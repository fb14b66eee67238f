package com.jalrelix.teams.core.entity

/**
 * The club's social links, each a name and its address.
 */
data class TeamInfoEntity(
    val socials: List<Pair<String, String>>
)
