package com.jalrelix.matchcenter.core.entity

/**
 * A page of the match centre; the id tells the pages apart.
 */
interface MatchDetailsTab {
    val id: Int
}
