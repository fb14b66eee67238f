/*
 * Lists the statistic types in an AlertDialog and forwards the tapped type to the
 * FullstatsViewModel owned by the parent fragment. It has to be shown as a child of that fragment,
 * because the view model is looked up there.
 */
package com.jalrelix.statistic.fullstats.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.ui.mapper.FullstatsUIMapper
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The stat picker of full stats: a pick reloads the list for that stat.
 */
class StatsClickDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = requireParentFragment().getViewModel<FullstatsViewModel>()
        // Titles come from the mapper in the order of getStatisticTypes; the click listener
        // captures this same list, so index which selects the matching type.
        val types = get<FullstatsUIMapper>().mapStatisticTypes(get<FullstatsRepository>().getStatisticTypes())
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.fullstats_stats)
            .setItems(types.map { it.title }.toTypedArray()) { _, which -> viewModel.statSelected(types[which]) }
            .create()
    }

    companion object {
        const val TAG = "StatsClickDialog"

        fun newInstance() = StatsClickDialog()
    }
}
