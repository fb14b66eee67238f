/*
 * Shows the NBL1 calendar. It finds the enclosing flow router, wires the toolbar and month buttons
 * to the view model, and renders each state into the match list, the day strip and the month
 * header. Navigation, the login popup and prompts follow view model events observed for the view's
 * lifetime.
 */
package com.jalrelix.calendar.nbl1.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrelix.calendar.nbl1.ui.router.Nbl1CalendarRouter
import com.jalrelix.calendar.ui.databinding.CalendarFragmentBinding
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils
import com.jalrelix.nbl.commonui.utils.showPrompt
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.ui.extensions.nonNullObserve
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The calendar: a month with its day strip and the match cards of the selected day.
 */
class Nbl1CalendarFragment : BaseFragment<CalendarFragmentBinding>() {

    private val viewModel: Nbl1CalendarViewModel by viewModel()

    override val isRootFragment = true
    override val isLightStatusBar = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CalendarFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var routerFragment: Fragment = this
        // Walks up the parents to the first FlowRouterHolder; requireParentFragment throws if none
        // is found.
        while (routerFragment !is FlowRouterHolder) {
            routerFragment = routerFragment.requireParentFragment()
        }
        // The cast throws if the holder's router is not an Nbl1CalendarRouter.
        val router = routerFragment.flowRouter as Nbl1CalendarRouter
        with(requireViewBinding()) {
            toolbar.setup(getConferencesViewModel(), viewLifecycleOwner)
            toolbar.setClickListeners(null) { router.openProfileFromCalendar(false) }
            previousMonth.setOnClickListener { viewModel.onPreviousMonthClicked() }
            nextMonth.setOnClickListener { viewModel.onNextMonthClicked() }
            val daysAdapter = CompositeAdapter()
            // The day strip scrolls horizontally with its own adapter, fed from the same state as
            // the match list.
            daysRecyclerView.initRecyclerView(daysAdapter, LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false))
            recyclerView.initRecyclerView(swipeRefreshLayout, viewModel, viewLifecycleOwner) { list, adapter, state ->
                list.submitAdapterData(adapter, swipeRefreshLayout, state.isRefreshing, state.cells)
                // Scrolling runs in the callback passed with the list, so the selected index
                // refers to the new list.
                daysAdapter.submitList(state.dayCells) {
                    state.entity?.let { daysRecyclerView.scrollToPosition(it.selectedDayIndex) }
                }
                // With no data or no selected month, the header is cleared.
                month.text = state.entity?.selectedMonth?.date?.let(monthFormat::format)
                // Example: index 0 disables previous, and with 12 months index 11 disables next;
                // with no data both are disabled.
                previousMonth.isEnabled = (state.entity?.selectedMonthIndex ?: 0) > 0
                nextMonth.isEnabled = state.entity?.let { it.selectedMonthIndex < it.months.lastIndex } == true
            }
        }
        viewModel.openCustomTabsData.nonNullObserve(viewLifecycleOwner) { WebUtils.openCustomTab(view.context, it) }
        viewModel.openMatchData.nonNullObserve(viewLifecycleOwner, router::openMatchFromCalendar)
        viewModel.openVideoByIdData.nonNullObserve(viewLifecycleOwner, router::openVideoPlayerFromCalendar)
        viewModel.openLoginData.nonNullObserve(viewLifecycleOwner) {
            // The popup's action opens the profile with true, while the toolbar's opens it with
            // false.
            LoginPopupUtils.show(view.context) { router.openProfileFromCalendar(true) }
        }
        // The event's title and message are shown in a prompt with an OK button.
        viewModel.openPrompt.nonNullObserve(viewLifecycleOwner) { (title, message) ->
            view.context.showPrompt(title, message, positiveText = getString(android.R.string.ok))
        }
    }

    private companion object {
        /**
         * One shared formatter for the full month name and year.
         */
        val monthFormat = getDefaultDateFormatter("MMMM yyyy")
    }
}
