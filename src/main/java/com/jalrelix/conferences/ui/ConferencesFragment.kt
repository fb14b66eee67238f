/*
 * Fills the conferences screen from the view model. Each time the list or the selection changes
 * while the view is started, all rows are removed and one TextView row per conference is inflated
 * again, the selected one flagged. A row tap stores that conference through the view model and
 * pops the back stack, as the toolbar's back action does.
 */
package com.jalrelix.conferences.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrelix.conferences.ui.databinding.ConferencesFragmentBinding
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.nbl.ui.fragment.BaseFragment
import kotlinx.coroutines.flow.combine

/**
 * The conferences screen: one row per conference and division, the selected one marked. A tap
 * selects that conference and goes back.
 */
class ConferencesFragment : BaseFragment<ConferencesFragmentBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ConferencesFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getConferencesViewModel()
        with(requireViewBinding()) {
            toolbar.setClickListeners({ parentFragmentManager.popBackStack() })
            // combine emits once both flows have a value and again on each change of either; both
            // are state flows, so the first emission is immediate, with whatever list and
            // selection they hold at that moment.
            viewModel.conferences.combine(viewModel.selectedConference) { conferences, selected -> conferences to selected }
                .collectWhileStarted(viewLifecycleOwner) { (conferences, selected) ->
                    conferencesList.removeAllViews()
                    conferences.forEach { conference ->
                        val row = LayoutInflater.from(view.context)
                            .inflate(R.layout.conference_item, conferencesList, false) as TextView
                        row.text = conference.label(view.context, withDivision = true)
                        // Data class equality: a row counts as selected only when every field
                        // equals the selection's.
                        row.isSelected = conference == selected
                        row.setOnClickListener {
                            viewModel.selectConference(conference)
                            parentFragmentManager.popBackStack()
                        }
                        conferencesList.addView(row)
                    }
                }
        }
    }

    companion object {
        fun newInstance() = ConferencesFragment()
    }
}
