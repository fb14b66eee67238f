/*
 * Lists the season cells of the statistics view model in an alert dialog. It shares the view model
 * of its parent fragment, so tapping a cell reaches selectSeason there. The season shown when the
 * dialog was created is remembered. The dialog dismisses itself as soon as the state carries a
 * different season; otherwise each state refreshes the list.
 */
package com.jalrelix.statistic.ui.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.statistic.fullstats.ui.entity.SeasonUI
import com.jalrelix.statistic.ui.R
import com.jalrelix.statistic.ui.StatisticViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The seasons of the hub; a pick closes it.
 */
class StatisticSeasonsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires the dialog to be shown as a child of the fragment that owns the view model;
        // without a parent fragment this throws IllegalStateException.
        val viewModel = requireParentFragment().getViewModel<StatisticViewModel>()
        val shownSeason = viewModel.stateFlow.value.season
        val list = RecyclerView(requireContext())
        val adapter = CompositeAdapter().also { list.initRecyclerView(it) }
        // Collected in the dialog fragment's lifecycleScope, so collection stops when the dialog
        // fragment is destroyed.
        lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                if (state.season != shownSeason) dismiss() else adapter.submitList(state.seasonsCells)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.statistic_seasons)
            .setView(list)
            .create()
    }

    companion object {
        fun newInstance() = StatisticSeasonsDialog()
    }
}

/**
 * A season of the seasons dialog, the shown one in bold.
 */
data class StatisticSeasonCell(
    override val data: SeasonUI,
    val isSelected: Boolean,
    override val onClickListener: (ClickItem<SeasonUI>) -> Unit,
) : Cell<SeasonUI> {
    /**
     * Keyed on competitonId, so the adapter matches a season's cell across lists even when its
     * bold state changes.
     */
    override val uniqueId = "StatisticSeasonCell${data.competitonId}"
    override val layoutId = R.layout.statistic_season_cell

    /**
     * The item layout's root must be a TextView, or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView as TextView) {
        text = data.seasonName
        // A null typeface keeps the default family and only sets the style, so a recycled bold
        // view goes back to normal.
        setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
    }
}
