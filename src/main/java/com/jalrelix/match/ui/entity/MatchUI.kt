/*
 * Groups one card's match with the flags MatchCell reads and the callbacks it invokes. The
 * equality of this data class also compares the listener objects, not only the match data.
 */
package com.jalrelix.match.ui.entity

import androidx.annotation.StringRes
import com.jalrelix.match.core.entity.MatchBettingEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.match.core.entity.MatchEntity

/**
 * A match card: the match, its watch and second-screen buttons and what a tap on each does.
 */
data class MatchUI(
    val match: MatchEntity,
    val buttons: List<Button>,
    val shouldOpenLogin: Boolean,
    val isBoxScoresAndHighlightsAvailable: Boolean,
    val showNblPlus: Boolean,
    val onBuyTicketsClickListener: (MatchEntity) -> Unit,
    val onBoxScoresClickListener: (MatchEntity) -> Unit,
    val onHighlightsClickListener: (MatchEntity) -> Unit,
    val onWatchClickListener: (MatchUI) -> Unit,
    val onEspnClickListener: (MatchEntity) -> Unit,
    val onKayoClickListener: (MatchEntity) -> Unit,
    val onChannel10ClickListener: (MatchEntity) -> Unit,
    val onBettingClickListener: (MatchBettingEntity) -> Unit,
) {
    /**
     * MatchCell's when over this class has a branch for each subclass, so a new subclass needs its
     * own branch there.
     */
    sealed class Button {
        object Espn : Button()
        /**
         * isPlus picks between the two Kayo labels.
         */
        data class Kayo(val isPlus: Boolean) : Button()
        object Channel10 : Button()
        /**
         * Carries its own label and address, which MatchCell opens in a custom tab without going
         * through a listener.
         */
        data class Remote(val button: MatchCardButtonsEntity.BroadcasterButton) : Button()
        /**
         * leftText wins over the string resource when it is non-null. When isEnabled is false, the
         * button is shown but cannot be pressed.
         */
        data class Live(val leftText: String?, @StringRes val leftButtonIconResId: Int, val isEnabled: Boolean) : Button()
    }
}
