/*
 * Builds the statistics screen: a toolbar, a season label that opens a seasons dialog, and a tab
 * layout over a ViewPager2 whose pages are the player, team and comparison fragments.
 * onViewCreated gets the StatisticViewModel and climbs to the nearest ancestor that is a
 * FlowRouterHolder, using its router as a StatisticRouter. It then wires insets, the toolbar, the
 * season click and the pager. On each view-model state, the render block refreshes the season
 * views and hands the tab list to StatisticAdapter, whose setter diffs old against new and
 * dispatches the changes.
 */
package com.jalrelix.statistic.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.conferences.ui.setup
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.conferences.ui.widget.ConferencesToolbar
import com.jalrelix.conferences.ui.widget.DivisionTypeSelectorView
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.statistic.comparison.ui.ComparisonFragment
import com.jalrelix.statistic.core.entity.StatisticEntity
import com.jalrelix.statistic.players.ui.StatisticPlayersFragment
import com.jalrelix.statistic.teams.ui.StatisticTeamsFragment
import com.jalrelix.statistic.ui.databinding.StatisticFragmentBinding
import com.jalrelix.statistic.ui.dialog.StatisticSeasonsDialog
import com.jalrelix.statistic.ui.router.StatisticRouter
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.scope.Scope

class StatisticFragment : BaseFragment<StatisticFragmentBinding>(), AndroidScopeComponent {

    override val scope: Scope by fragmentScope()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StatisticFragmentBinding {
        return StatisticFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<StatisticViewModel>()
        // Walk up the fragment hierarchy until the fragment holding the flow router is found
        var fragment: Fragment = this
        // requireParentFragment throws once the top of the hierarchy is reached, so this fragment
        // must sit under some FlowRouterHolder.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        (fragment.flowRouter as StatisticRouter).run {
            with(requireViewBinding()) {
                // Only the status-bar top inset is applied, as toolbar padding; returning CONSUMED
                // keeps the insets from reaching child views.
                root.doOnApplyWindowInsets { _, insets, _ ->
                    val topStatusBar = insets.getInsets(
                        WindowInsetsCompat.Type.statusBars()
                    ).top
                    this.toolbar.updatePadding(top = topStatusBar)
                    WindowInsetsCompat.CONSUMED
                }
                initToolbar(toolbar, selectorView, this@run)
                toolbar.setClickListeners({
                    activity?.onBackPressed()
                })
                seasonValue.setOnClickListener {
                    // Taps are ignored until seasons are loaded, so the dialog never opens with an
                    // empty list.
                    if (viewModel.stateFlow.value.seasonsCells.isNotEmpty()) {
                        StatisticSeasonsDialog.newInstance()
                            .show(childFragmentManager.beginTransaction(), "StatisticSeasonsDialog")
                    }
                }
                viewPager.apply {
                    // Swiping is disabled, so pages change only through the tabs or
                    // setCurrentItem.
                    isUserInputEnabled = false
                    offscreenPageLimit = -1
                }
                // Pages belong to this fragment's child manager and view lifecycle.
                // PREVENT_WHEN_EMPTY holds back the pager's restored state until the adapter has
                // items, so the saved page is not applied to an empty list.
                val mediatorAdapter = StatisticAdapter(
                    view.context,
                    this@StatisticFragment.childFragmentManager,
                    this@StatisticFragment.viewLifecycleOwner.lifecycle
                ).apply { stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY }

                // Remembers the selected page while the tabs are temporarily empty
                var tabIndex = 0
                initViewPager(
                    viewPager = this.viewPager,
                    adapter = mediatorAdapter,
                    tabLayout = this.tabLayout,
                    tabConfigurationStrategy = { tab, position ->
                        tab.text = mediatorAdapter.getTitle(position)
                    },
                    viewModel = viewModel,
                    viewLifecycleOwner = viewLifecycleOwner
                ) { _, mediator, state ->
                    val data = state.scene.getDataOrNull()
                    // This is true only when loaded data has no tabs; null data (not loaded)
                    // counts as no error.
                    val isError = data?.tabs?.isEmpty() == true

                    if (isError){
                        seasonError.isVisible = true
                        seasonValue.isVisible = false
                    } else {
                        seasonError.isVisible = false
                        seasonValue.isVisible = true
                    }

                    // This overrides the visibility set just above: the label is also hidden while
                    // no season is selected.
                    seasonValue.isVisible = !isError && state.season != null
                    seasonValue.text = state.season?.seasonName
                    val tabs = data?.tabs ?: emptyList()
                    // Example: tabs are [PLAYERS, TEAMS] and page 1 is shown. An empty list
                    // arrives, so tabIndex becomes 1 and the tabs are cleared. When tabs return,
                    // the mediator's list is empty, needRestore is true and page 1 is reselected.
                    val needRestore = mediator.tabs.isEmpty() && tabs.isNotEmpty()
                    if (tabs.isEmpty() && mediator.tabs.isNotEmpty()) {
                        tabIndex = viewPager.currentItem
                    }
                    mediator.tabs = tabs
                    // The restore runs after assigning the tabs, because setCurrentItem on an
                    // empty pager has no page to select.
                    if (needRestore) {
                        viewPager.setCurrentItem(tabIndex, false)
                    }
                }
            }
        }
    }

    private fun initToolbar(
        toolbar: ConferencesToolbar,
        selectorView: DivisionTypeSelectorView,
        statisticRouter: StatisticRouter,
    ) {
        // The resource flag decides whether the conference toolbar and division selector are used
        // at all.
        if(resources.getBoolean(R.bool.is_conferences_enabled)){
            val viewModel = getConferencesViewModel()
            // The callback opens the profile through the statistic router, passing false.
            viewModel.setup(this) {
                statisticRouter.openProfileFromStatistic(false)
            }
            toolbar.setBackgroundColor(toolbar.context.getColorInt(R.color.nbl_black))
            toolbar.setup(viewModel, viewLifecycleOwner)
            selectorView.setup(viewModel, viewLifecycleOwner)
        } else {
            // With conferences off, the selector is hidden and the toolbar keeps its layout
            // background.
            selectorView.isVisible = false
        }
    }

    class StatisticAdapter(
        private val context: Context,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Equal lists return early, so no diff runs. Otherwise the new list is stored before
         * dispatching, so callbacks triggered by the dispatch read the new tabs.
         */
        var tabs: List<StatisticEntity.Tab> = emptyList()
            set(newValue) {
                if (newValue == field) return
                val old = field
                field = newValue
                val diffResult = DiffUtil.calculateDiff(TabsDiffUtilCallback(old, newValue))
                diffResult.dispatchUpdatesTo(this)
            }

        override fun getItemCount(): Int {
            return tabs.size
        }

        /**
         * The ordinal is the stable id, so a tab keeps its id and fragment state even when its
         * position changes. For example, TEAMS keeps the same id whether it sits at 0 or 1.
         */
        override fun getItemId(position: Int): Long {
            return tabs[position].ordinal.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            return tabs[position].ordinal
        }

        /**
         * FragmentStateAdapter calls this when ids are overridden, to decide which saved fragments
         * still match a current tab; an id not in tabs is dropped.
         */
        override fun containsItem(itemId: Long): Boolean {
            return tabs.any { it.ordinal.toLong() == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            return when (tabs[position]) {
                StatisticEntity.Tab.PLAYERS -> StatisticPlayersFragment.newInstance()
                StatisticEntity.Tab.TEAMS -> StatisticTeamsFragment.newInstance()
                StatisticEntity.Tab.COMPARISON -> ComparisonFragment.newInstance()
            }
        }

        /**
         * Titles are resolved per position from the current tabs, so they follow any reordering.
         */
        fun getTitle(position: Int): String {
            val titleRes = when (tabs[position]) {
                StatisticEntity.Tab.PLAYERS -> R.string.stats_players_tab
                StatisticEntity.Tab.TEAMS -> R.string.stats_team_tab
                StatisticEntity.Tab.COMPARISON -> R.string.stats_comparison_tab
            }
            return context.getString(titleRes)
        }

        private inner class TabsDiffUtilCallback(
            private val oldList: List<StatisticEntity.Tab>,
            private val newList: List<StatisticEntity.Tab>
        ) : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            /**
             * A tab's identity is its enum value. Contents always compare equal because a tab
             * carries no other data, so the diff yields only inserts, removals and moves.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return true
            }
        }
    }
}
