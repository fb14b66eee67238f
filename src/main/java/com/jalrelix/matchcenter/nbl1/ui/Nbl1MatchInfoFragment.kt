/*
 * Renders one NBL1 text tab as a list of text rows. The tab comes from the fragment arguments. The
 * match comes from the MatchObserver in the parent match centre fragment's scope. Each non-null
 * match emitted is turned into strings by mapMatchInfo and submitted as MatchCenterTextCells.
 * Swipe to refresh is switched off; rows change only when the observer emits.
 */
package com.jalrelix.matchcenter.nbl1.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.ui.R
import com.jalrelix.matchcenter.ui.cell.MatchCenterTextCell
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeFormat
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.nbl.ui.utils.setSwipeEnabled
import kotlinx.coroutines.flow.filterNotNull
import org.koin.android.scope.AndroidScopeComponent

/**
 * The Upcoming, Summary and Play by play tabs: lines about the match the match centre holds.
 */
class Nbl1MatchInfoFragment : SimpleRecyclerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws without arguments and the cast fails without EXTRA_TAB, so
        // create this page through newInstance.
        val tab = requireArguments().getSerializable(EXTRA_TAB) as Nbl1MatchDetailsTab
        // The parent must be a Koin scope component that declares MatchObserver, as
        // Nbl1MatchCenterFragment's scope does.
        val observer = (requireParentFragment() as AndroidScopeComponent).scope.get<MatchObserver>()
        val adapter = CompositeAdapter()
        requireViewBinding().swipeRefreshLayout.setSwipeEnabled(false)
        requireViewBinding().recyclerView.initRecyclerView(adapter)
        // Collection follows the view lifecycle. Null matches are skipped until one is loaded. Row
        // ids join tab and index, so SUMMARY's score row is "SUMMARY-1" on every update.
        viewLifecycleOwner.observeFlow(observer.match.filterNotNull()) { match ->
            adapter.submitList(mapMatchInfo(view.context, tab, match).mapIndexed { index, line -> MatchCenterTextCell(line, "$tab-$index") })
        }
    }

    companion object {
        private const val EXTRA_TAB = "EXTRA_TAB"
        /**
         * Count of regular periods; period numbers above it are overtime.
         */
        private const val QUARTERS = 4
        /**
         * Start time as weekday, day, month name, year and 12-hour clock.
         */
        private val dateFormat = getDefaultDateFormatter("EEEE d MMMM yyyy, h:mm a")

        fun newInstance(tab: Nbl1MatchDetailsTab) = Nbl1MatchInfoFragment().apply {
            arguments = Bundle().apply { putSerializable(EXTRA_TAB, tab) }
        }

        /**
         * Upcoming: the teams, the start and the venue. Summary: the state of play and the score.
         * Play by play: the periods played in order, the one in play with its clock and the score,
         * and the final score once the match is over.
         */
        fun mapMatchInfo(context: Context, tab: Nbl1MatchDetailsTab, match: MatchEntity): List<String> {
            // Missing teams or scores become empty strings, so the score line still formats.
            val home = match.homeTeam?.name.orEmpty()
            val away = match.awayTeam?.name.orEmpty()
            val score = context.getString(R.string.match_center_score, home, match.homeTeamScore.orEmpty(), match.awayTeamScore.orEmpty(), away)
            val isFinished = match.status == MatchEntity.Status.FINISHED
            return when (tab) {
                // listOfNotNull drops a null formatted date or venue, leaving fewer rows.
                Nbl1MatchDetailsTab.UPCOMING ->
                    listOfNotNull(context.getString(R.string.match_center_teams, home, away), dateFormat.safeFormat(match.date), match.venue)
                // Live: period and clock joined by a space, so "Q3" and "5:12" give "Q3 5:12", and
                // both null give an empty first row.
                Nbl1MatchDetailsTab.SUMMARY -> listOf(
                    if (isFinished) context.getString(R.string.match_center_final) else listOfNotNull(match.period, match.periodClock).joinToString(" "),
                    score,
                )
                // These tabs have their own pages; this branch only keeps the when exhaustive.
                Nbl1MatchDetailsTab.BOX_SCORE, Nbl1MatchDetailsTab.VIDEOS -> emptyList()
                Nbl1MatchDetailsTab.PLAY_BY_PLAY -> {
                    val period = periodNumber(match.period)
                    // Live "Q3" gives 2 ended (Q1, Q2) and live with no period gives 0. Finished
                    // after "OT1" (5) gives 5; finished with "Q2" or no period gives 4.
                    val ended = if (isFinished) maxOf(QUARTERS, period ?: 0) else (period ?: 1) - 1
                    (1..ended).map { context.getString(R.string.match_center_period_ended, periodName(it)) } +
                        listOfNotNull(
                            if (isFinished) {
                                context.getString(R.string.match_center_final_score, score)
                            } else {
                                // A live match whose period is null or unreadable gets no in-play
                                // row.
                                period?.let { context.getString(R.string.match_center_period_in_play, periodName(it), match.periodClock.orEmpty(), score) }
                            }
                        )
                }
            }
        }

        /** "Q3" is 3, "OT1" is 5. */
        private fun periodNumber(period: String?): Int? = when {
            // "OT2" gives 6; a value with neither prefix that still fails to parse, such as
            // "HALF", gives null.
            period == null -> null
            period.startsWith("OT") -> period.removePrefix("OT").toIntOrNull()?.plus(QUARTERS)
            else -> period.removePrefix("Q").toIntOrNull()
        }

        /**
         * Reverse of periodNumber: 4 gives "Q4", 6 gives "OT2".
         */
        private fun periodName(number: Int) = if (number > QUARTERS) "OT${number - QUARTERS}" else "Q$number"
    }
}
