/*
 * Supplies the NBL1 choices that BaseMatchCenterFragment asks for: banner visibility per tab, the
 * pager adapter and the view model. The view model is built with the match id, the game-of-week
 * flag and the MatchObserver from this fragment's Koin scope, the same instance the pages fetch
 * through their parent. The adapter turns each tab into a title and a page. Box Score and Videos
 * get their shared pages, and the other three tabs share Nbl1MatchInfoFragment.
 */
package com.jalrelix.matchcenter.nbl1.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreFragment
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.ui.BaseMatchCenterAdapter
import com.jalrelix.matchcenter.ui.BaseMatchCenterFragment
import com.jalrelix.matchcenter.ui.R
import com.jalrelix.matchcenter.videos.ui.MatchCenterVideosFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The NBL1 match centre: the summary banner shows on the Summary tab and the box score banner on
 * the Box Score tab.
 */
class Nbl1MatchCenterFragment : BaseMatchCenterFragment<Nbl1MatchDetailsTab>() {

    override fun isAdsVisible(tab: Nbl1MatchDetailsTab) = tab == Nbl1MatchDetailsTab.SUMMARY

    override fun isBoxScoreAdsVisible(tab: Nbl1MatchDetailsTab) = tab == Nbl1MatchDetailsTab.BOX_SCORE

    override fun getTabsAdapter(context: Context, childFragmentManager: FragmentManager, lifecycle: Lifecycle) =
        Nbl1MatchCenterAdapter(context, childFragmentManager, lifecycle)

    /**
     * scope is this fragment's Koin scope; the parameter order must match the viewModel definition
     * in nbl1MatchCenterModule.
     */
    override fun getViewModel(matchId: String, isGameOfWeek: Boolean) =
        getKoinViewModel<Nbl1MatchCenterViewModel> { parametersOf(matchId, isGameOfWeek, scope.get<MatchObserver>()) }

    companion object {
        /**
         * Puts the match details into the fragment arguments through the base class's
         * getArguments.
         */
        fun newInstance(matchDetailsArguments: MatchDetailsArguments) =
            Nbl1MatchCenterFragment().apply { arguments = getArguments(matchDetailsArguments) }
    }
}

/**
 * Pager adapter for NBL1 tabs; context is kept only to resolve tab titles.
 */
class Nbl1MatchCenterAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : BaseMatchCenterAdapter<Nbl1MatchDetailsTab>(fragmentManager, lifecycle) {

    /**
     * A position past the current tab list gives a null title instead of throwing.
     */
    override fun getTitle(position: Int): CharSequence? = tabs.getOrNull(position)?.let { tab ->
        context.getString(
            when (tab) {
                Nbl1MatchDetailsTab.UPCOMING -> R.string.match_center_tab_upcoming
                Nbl1MatchDetailsTab.SUMMARY -> R.string.match_center_tab_summary
                Nbl1MatchDetailsTab.BOX_SCORE -> R.string.match_center_tab_box_score
                Nbl1MatchDetailsTab.VIDEOS -> R.string.match_center_tab_videos
                Nbl1MatchDetailsTab.PLAY_BY_PLAY -> R.string.match_center_tab_play_by_play
            }
        )
    }

    /**
     * Exhaustive when: adding a tab value fails compilation until it gets a page here and a title
     * in getTitle.
     */
    override fun createFragment(tab: Nbl1MatchDetailsTab) = when (tab) {
        Nbl1MatchDetailsTab.BOX_SCORE -> MatchCenterBoxScoreFragment()
        Nbl1MatchDetailsTab.VIDEOS -> MatchCenterVideosFragment()
        // These three tabs share one page class; the tab passed in selects which lines
        // mapMatchInfo builds.
        Nbl1MatchDetailsTab.UPCOMING, Nbl1MatchDetailsTab.SUMMARY, Nbl1MatchDetailsTab.PLAY_BY_PLAY ->
            Nbl1MatchInfoFragment.newInstance(tab)
    }
}
