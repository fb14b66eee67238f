/*
 * Describes one stat column of a player's box score row: a field type tied to a view id, plus
 * display text that may be null.
 */
package com.jalrelix.matchcenter.boxscore.ui.entity

import androidx.annotation.IdRes

import com.jalrelix.matchcenter.boxscore.ui.R

data class PlayerMatchStatFieldUI(
    val type: Type,
    val value: String?
) {
    /**
     * Each constant binds a stat kind to a view id resource; declaration order fixes ordinal and
     * values() order, so reordering affects anything relying on them.
     */
    enum class Type(
        @IdRes
        val id: Int
    ) {
        JERSEY(R.id.jersey),
        NAME(R.id.name),
        PLAYING_POSITION(R.id.playing_position),
        MINUTES(R.id.minutes),
        POINTS(R.id.points),
        REBOUNDS_TOTAL(R.id.rebounds_total),
        ASSISTS(R.id.assists),
        STEALS(R.id.teals),
        BLOCKS(R.id.blocks),
        SUPER_COACH(R.id.super_coach),
        /**
         * Each shooting category has made, attempted and percentage constants in that order,
         * repeated for field goals, two-pointers, three-pointers and free throws.
         */
        FIELD_GOALS_MADE(R.id.field_goals_made),
        FIELD_GOALS_ATTEMPTED(R.id.field_goals_attempted),
        FIELD_GOALS_PERCENTAGE(R.id.field_goals_percentage),
        TWO_POINTERS_MADE(R.id.two_pointers_made),
        TWO_POINTERS_ATTEMPTED(R.id.two_pointers_attempted),
        TWO_POINTERS_PERCENTAGE(R.id.two_pointers_percentage),
        THREE_POINTERS_MADE(R.id.three_pointers_made),
        THREE_POINTERS_ATTEMPTED(R.id.three_pointers_attempted),
        THREE_POINTERS_PERCENTAGE(R.id.three_pointers_percentage),
        FREE_THROWS_MADE(R.id.free_throws_made),
        FREE_THROWS_ATTEMPTED(R.id.free_throws_attempted),
        FREE_THROWS_PERCENTAGE(R.id.free_throws_percentage),
        REBOUNDS_OFFENSIVE(R.id.rebounds_offensive),
        REBOUNDS_DEFENSIVE(R.id.rebounds_defensive),
        TURNOVERS(R.id.turnovers),
        FOULS_PERSONAL(R.id.fouls_personal),
        PLUS_MINUS_POINTS(R.id.plus_minus_points);
    }
}
