/*
 * Holds one match's betting offer: nullable win prices, link and text, plus required id and image
 * URL.
 */
package com.jalrelix.match.core.entity

import java.io.Serializable

/**
 * Serializable so instances can pass through Java object serialization.
 */
data class MatchBettingEntity(
    val homeTeamWinPrice: String?,
    val awayTeamWinPrice: String?,
    val url: String?,
    val description: String?,
    val id: String,
    val imageUrl: String,
    val messageEnabled: Boolean,
): Serializable
