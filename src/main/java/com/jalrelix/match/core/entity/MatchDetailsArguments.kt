package com.jalrelix.match.core.entity

import java.io.Serializable

/**
 * What the match centre opens: the match and, optionally, the page to show first.
 */
data class MatchDetailsArguments(
    val matchId: String,
    val isGameOfWeek: Boolean,
    val pageType: PageType?,
) : Serializable {

    enum class PageType {
        BOX_SCORE,
        HIGHLIGHTS
    }
}
