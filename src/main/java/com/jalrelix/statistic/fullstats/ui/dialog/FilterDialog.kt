/*
 * Shows an empty scrolling list inside the dialog at once. A coroutine then loads the filter data
 * for the view model's current season and appends a season section and a team section. Tapping a
 * row calls selectSeason or selectTeam on the parent fragment's FullstatsViewModel without closing
 * the dialog. The positive button then calls viewStats, and the neutral button calls clearFilter.
 */
package com.jalrelix.statistic.fullstats.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.jalrelix.nbl.core.log
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.ui.FullstatsViewModel
import com.jalrelix.statistic.fullstats.ui.R
import com.jalrelix.statistic.fullstats.ui.entity.SeasonUI
import com.jalrelix.statistic.fullstats.ui.entity.TeamUI
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The full stats filter: a season or a team to pick, clearing the filter, or the stat picker.
 */
class FilterDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = requireParentFragment().getViewModel<FullstatsViewModel>()
        // Created before the coroutine and the builder, so both work on the same layout that ends
        // up inside the scroll view.
        val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // lifecycleScope belongs to this DialogFragment, so the load is cancelled with it; rows
        // added after the dialog appears show up in the visible list.
        lifecycleScope.launch {
            val filter = try {
                // Any exception, cancellation included, is logged and ends the coroutine; the
                // dialog then keeps only its title and buttons.
                get<FullstatsRepository>().getFilterData(viewModel.seasonId)
            } catch (e: Exception) {
                log("getFilterData error", e)
                return@launch
            }
            // Season rows come first and team rows second, each in the order the repository
            // returns them.
            content.addSection(R.string.fullstats_season, filter.seasons.map { season ->
                season.name to { viewModel.selectSeason(SeasonUI(season.id, season.name)) }
            })
            content.addSection(R.string.fullstats_team, filter.teams.map { team ->
                team.name to { viewModel.selectTeam(TeamUI(team.id, team.name)) }
            })
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.fullstats_filter)
            .setView(ScrollView(requireContext()).apply { addView(content) })
            .setPositiveButton(R.string.fullstats_view_stats) { _, _ -> viewModel.viewStats() }
            .setNeutralButton(R.string.fullstats_clear_filter) { _, _ -> viewModel.clearFilter() }
            .create()
    }

    /**
     * Adds a bold header with no bottom padding, so it sits against its rows, and then one padded
     * clickable row per item. The header is added even when items is empty.
     */
    private fun LinearLayout.addSection(title: Int, items: List<Pair<String, () -> Unit>>) {
        val padding = resources.getDimensionPixelSize(R.dimen.fullstats_filter_padding)
        addView(TextView(context).apply {
            setText(title)
            TextViewCompat.setTextAppearance(this, R.style.TextStyleFullstatsStatsSwitchBold)
            setPadding(padding, padding, padding, 0)
        })
        items.forEach { (text, action) ->
            addView(TextView(context).apply {
                this.text = text
                setPadding(padding, padding, padding, padding)
                // Every tap runs the action again; the view model receives one call per tap.
                setOnClickListener { action() }
            })
        }
    }

    companion object {
        const val TAG = "FilterDialog"

        fun newInstance() = FilterDialog()
    }
}
