package com.jalrelix.matchcenter.core.entity

import com.jalrelix.match.core.entity.MatchEntity

/**
 * The match of the match centre and the pages it shows, in order.
 */
data class MatchDetailsEntity<TAB : MatchDetailsTab>(
    val match: MatchEntity,
    val tabs: List<TAB>,
)
