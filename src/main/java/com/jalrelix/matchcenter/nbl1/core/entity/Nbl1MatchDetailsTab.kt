/*
 * Defines the match-detail tabs; each tab's id is its ordinal, so reordering entries changes ids.
 */
package com.jalrelix.matchcenter.nbl1.core.entity

import com.jalrelix.matchcenter.core.entity.MatchDetailsTab

enum class Nbl1MatchDetailsTab : MatchDetailsTab {
    UPCOMING,
    SUMMARY,
    BOX_SCORE,
    VIDEOS,
    PLAY_BY_PLAY,
    ;

    override val id: Int
        get() = ordinal
}
