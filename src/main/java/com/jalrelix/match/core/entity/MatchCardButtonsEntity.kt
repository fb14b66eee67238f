/*
 * Every setting and button field is nullable. The nested types are Serializable too, which Java
 * serialization of the outer object needs.
 */
package com.jalrelix.match.core.entity

import java.io.Serializable

/**
 * The watch and broadcaster buttons of match cards: per match id (exclusions), else per season
 * part.
 */
data class MatchCardButtonsEntity(
    val matchExclusions: Map<String, ButtonsSettings?>,
    val preseason: ButtonsSettings?,
    val blitz: ButtonsSettings?,
    val sundayGames: ButtonsSettings?,
    val exceptSundayGames: ButtonsSettings?,
    val finals: ButtonsSettings?
) : Serializable {

    data class ButtonsSettings(
        val watchButton: WatchButton?,
        val leftButton: BroadcasterButton?,
        val middleButton: BroadcasterButton?,
        val rightButton: BroadcasterButton?
    ) : Serializable

    /**
     * Unlike MatchEntity.WatchType.Buttons.WatchButton, visibility here is a plain flag and the
     * live url may be null.
     */
    data class WatchButton(
        val isVisible: Boolean,
        val text: String?,
        val liveUrl: String?
    ) : Serializable

    /**
     * Also used directly by MatchEntity.WatchType.Buttons for its three broadcaster slots.
     */
    data class BroadcasterButton(
        val text: String?,
        val url: String?,
        val logo: String?
    ) : Serializable
}
