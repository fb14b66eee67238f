/*
 * Pairs a team with the list of cells shown for its box score.
 */
package com.jalrelix.matchcenter.boxscore.ui.entity

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.match.core.entity.TeamEntity

data class MatchCenterBoxScoreUI(
    val team: TeamEntity,
    val cells: List<Cell<*>>
)
