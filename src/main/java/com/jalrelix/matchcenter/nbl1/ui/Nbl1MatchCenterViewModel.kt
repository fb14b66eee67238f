/*
 * Passes its dependencies to BaseMatchCenterViewModel and fills in the two NBL1 choices. The first
 * is which page to open for a requested page type. The second is the live-match analytics call,
 * which sends the mapper's screen view name with the match id.
 */
package com.jalrelix.matchcenter.nbl1.ui

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.core.repository.MatchCenterRepository
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.ui.BaseMatchCenterUIMapper
import com.jalrelix.matchcenter.ui.BaseMatchCenterViewModel
import com.jalrelix.matchcenter.ui.MatchCenterAnalytics
import com.jalrelix.preferences.core.repository.PrefsRepository

class Nbl1MatchCenterViewModel(
    private val matchId: String,
    isGameOfWeek: Boolean,
    matchCenterRepository: MatchCenterRepository<Nbl1MatchDetailsTab>,
    matchCenterUIMapper: BaseMatchCenterUIMapper<Nbl1MatchDetailsTab>,
    matchObserver: MatchObserver,
    analytics: MatchCenterAnalytics,
    configRepository: ConfigRepository,
    prefRepository: PrefsRepository,
) : BaseMatchCenterViewModel<Nbl1MatchDetailsTab>(
    matchId,
    isGameOfWeek,
    matchCenterRepository,
    matchCenterUIMapper,
    matchObserver,
    analytics,
    configRepository,
    prefRepository,
) {

    /**
     * The box score page, or the videos page for highlights; the first page when the match has no
     * such tab.
     */
    override fun getScrollPositionForType(tabs: List<Nbl1MatchDetailsTab>, pageType: MatchDetailsArguments.PageType): Int {
        // Exhaustive over PageType, so a new page type must be mapped to a tab here.
        val tab = when (pageType) {
            MatchDetailsArguments.PageType.BOX_SCORE -> Nbl1MatchDetailsTab.BOX_SCORE
            MatchDetailsArguments.PageType.HIGHLIGHTS -> Nbl1MatchDetailsTab.VIDEOS
        }
        // With tabs [SUMMARY, BOX_SCORE, VIDEOS], BOX_SCORE gives 1. With [UPCOMING], indexOf
        // returns -1 and coerceAtLeast turns it into 0.
        return tabs.indexOf(tab).coerceAtLeast(0)
    }

    /**
     * analytics and matchCenterUIMapper are members of the base view model.
     */
    override fun liveMatchOpened() = analytics.liveMatchOpened(matchCenterUIMapper.screenView, matchId)
}
