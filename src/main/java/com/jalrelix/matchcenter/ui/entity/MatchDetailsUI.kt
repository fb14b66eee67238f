/*
 * Pairs a display-ready match with the match centre's tab list.
 */
package com.jalrelix.matchcenter.ui.entity

import com.jalrelix.match.ui.entity.MatchUI
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab

data class MatchDetailsUI<TAB : MatchDetailsTab>(
    val match: MatchUI,
    val tabs: List<TAB>,
)
