/*
 * Wires a toolbar spinner to the view model in both directions. While the owner is started, each
 * change of the list or the selection rebuilds the adapter only if the shown list changed, then
 * moves the spinner to the selection without animation. A user pick selects the conference at that
 * position. The local shown list links the two directions, mapping spinner positions back to
 * conferences.
 */
package com.jalrelix.conferences.ui.widget

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.ui.ConferencesViewModel
import com.jalrelix.conferences.ui.collectWhileStarted
import com.jalrelix.conferences.ui.databinding.ConferenceToolbarItemBinding
import com.jalrelix.conferences.ui.label
import kotlinx.coroutines.flow.combine

/**
 * A spinner of the conferences that selects the one picked. withDivision: only the conferences of
 * the selected division (a DivisionTypeSelectorView picks it), named without it; otherwise all of
 * them, named with their division. withTitle shows the "Conference" title.
 */
fun setupConferenceSpinner(
    viewModel: ConferencesViewModel,
    lifecycleOwner: LifecycleOwner,
    item: ConferenceToolbarItemBinding,
    withDivision: Boolean,
    withTitle: Boolean
) {
    val context = item.root.context
    item.conferenceTitle.isVisible = withTitle
    var shown = emptyList<ConferenceEntity>()
    item.conferenceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The conference already selected is skipped, so the listener firing after
            // setSelection does not write the same selection back.
            shown.getOrNull(position)?.takeIf { it != viewModel.selectedConference.value }
                ?.let(viewModel::selectConference)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
    viewModel.conferences.combine(viewModel.selectedConference) { conferences, selected -> conferences to selected }
        .collectWhileStarted(lifecycleOwner) { (conferences, selected) ->
            val list = if (withDivision) conferences.filter { it.divisionType == selected?.divisionType } else conferences
            // The adapter is replaced only when the list differs, so a selection change inside the
            // same list keeps the spinner's items.
            if (list != shown) {
                shown = list
                item.conferenceSpinner.adapter = ArrayAdapter(
                    context,
                    android.R.layout.simple_spinner_dropdown_item,
                    list.map { it.label(context, withDivision = !withDivision) }
                )
            }
            // A null selection, or one not in the shown list, leaves the spinner on its current
            // item.
            list.indexOf(selected).takeIf { it >= 0 }?.let { item.conferenceSpinner.setSelection(it, false) }
        }
}
