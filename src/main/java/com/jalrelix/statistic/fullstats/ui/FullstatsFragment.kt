/*
 * Shows a season's full player statistics list for one stat type, with a title, a total/average
 * switch, a filter dialog, a stats dialog and pull-to-refresh. Values built by getArguments seed
 * the view model when the view is created. The fragment then links the view model's live data to
 * the router and the dialogs, and calls loadStats. After that it binds the views. The list,
 * refresh spinner and player count are all redrawn from each state delivered through
 * initRecyclerView. One local variable, shared by the filter button, the stats actions and the
 * closeDialog observer, tracks the dialog currently shown.
 */
package com.jalrelix.statistic.fullstats.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.statistic.fullstats.ui.databinding.FullstatsFragmentBinding
import com.jalrelix.statistic.fullstats.ui.dialog.FilterDialog
import com.jalrelix.statistic.players.ui.router.StatsPlayersRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FullstatsFragment :
    BaseFragment<FullstatsFragmentBinding>() {

    companion object {
        private const val EXTRA_SEASON_ID = "EXTRA_SEASON_ID"
        private const val EXTRA_TYPE      = "EXTRA_TYPE"
        private const val EXTRA_TYPE_NAME = "EXTRA_TYPE_NAME"
        /**
         * Any of the three values may be null, and onViewCreated reads them back with getString,
         * so a null season or type reaches the view model unchanged.
         */
        fun getArguments(seasonId: String?, type: String?, typeName: String?): Bundle {
            return bundleOf(
                EXTRA_SEASON_ID to seasonId,
                EXTRA_TYPE      to type,
                EXTRA_TYPE_NAME to typeName
            )
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FullstatsFragmentBinding {
        return FullstatsFragmentBinding.inflate(inflater, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val seasonId = requireArguments().getString(EXTRA_SEASON_ID)
        val viewModel = getViewModel<FullstatsViewModel>().apply {
            // The elvis operator keeps a season the view model already holds, for example after
            // the view is recreated, instead of resetting it from the argument.
            this.seasonId = this.seasonId ?: seasonId
            this.defaultSeasonId = this.defaultSeasonId ?: seasonId
            this.type = requireArguments().getString(EXTRA_TYPE)

            // Walk up the fragment hierarchy until a router holder is found
            var parent: Fragment = this@FullstatsFragment
            // requireParentFragment throws if the top is reached without a FlowRouterHolder, so
            // this fragment must be nested under one.
            while (parent !is FlowRouterHolder) parent = parent.requireParentFragment()

            // The cast throws ClassCastException unless the holder's router is a
            // StatsPlayersRouter.
            val router: StatsPlayersRouter = parent.flowRouter as StatsPlayersRouter
            playerClickedLiveData.observe(viewLifecycleOwner) { router.openPlayer(it) }

            // Each opener dismisses the tracked dialog before showing its own, so at most one
            // dialog stays tracked.
            var shownDialog: DialogFragment? = null
            val openStatsDialogAction: () -> Unit = {
                shownDialog?.dismiss()
                StatsClickDialog.newInstance().apply {
                    shownDialog = this
                    show(this@FullstatsFragment.childFragmentManager, StatsClickDialog.TAG)
                }
            }

            closeDialog.observe(viewLifecycleOwner) {
                shownDialog?.dismiss()
                shownDialog = null
            }
            viewStatsClicked.observe(viewLifecycleOwner) { openStatsDialogAction.invoke() }

            typeChanged
                .observe(viewLifecycleOwner) { typeName: String? ->
                    viewBinding?.title?.text = typeName
                    // Passes the view model's current type, not the argument, so visibility
                    // follows a changed type.
                    checkType(type)
                }

            loadStats()

            viewBinding?.run {
                filter.setOnClickListener {
                    shownDialog?.dismiss()
                    val dialog = FilterDialog.newInstance()
                    dialog.show(childFragmentManager.beginTransaction(), FilterDialog.TAG)
                    shownDialog = dialog
                }

                stats.setOnClickListener {
                    openStatsDialogAction.invoke()
                }

                // Sets the title from the argument first, and typeChanged replaces it later.
                title.setText(requireArguments().getString(EXTRA_TYPE_NAME))
                checkType(this@apply.type)

                switchType.setOnCheckedChangeListener { buttonView, isChecked ->
                    setIsAverage(!isChecked)
                    if (isChecked) {
                        TextViewCompat.setTextAppearance(average, R.style.TextStyleFullstatsStatsSwitch)
                        TextViewCompat.setTextAppearance(total, R.style.TextStyleFullstatsStatsSwitchBold)
                    } else {
                        TextViewCompat.setTextAppearance(average, R.style.TextStyleFullstatsStatsSwitchBold)
                        TextViewCompat.setTextAppearance(total, R.style.TextStyleFullstatsStatsSwitch)
                    }
                }

                root.doOnApplyWindowInsets { _, windowInsetsCompat, initialState ->
                    val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
                    // The padding is built from the initial top padding, not the current one, so
                    // repeated inset passes do not stack the status bar height.
                    toolbar.updatePadding(top = initialState.top + insets.top)
                    windowInsetsCompat
                }
                toolbar.setClickListeners({
                    activity?.onBackPressed()
                })

                recyclerView.initRecyclerView(refreshLayout, viewModel = this@apply, lifecycleOwner = viewLifecycleOwner) { _, adapter, state ->
                    refreshLayout.isRefreshing = state.scene.isRefreshing
                    recyclerView.submitAdapterData(adapter, state.cells)
                    // Shows a count only in the Data scene, for example "25" for 25 players; any
                    // other scene gives empty text.
                    totalPlayers.text = (state.scene as? Scene.Data)?.data?.size?.toString().orEmpty()
                }
            }
        }
    }

    private fun checkType(type: String?) {
        // Underscores are removed before a case-insensitive match, so "SUPER_COACH" and
        // "supercoach" both match, while a null type counts as not SuperCoach and keeps the switch
        // shown.
        val isSuperCoach = type?.replace("_", "")?.contains("SuperCoach", ignoreCase = true) ?: false
        viewBinding?.apply {
            switchType.isVisible = !isSuperCoach
            total.isVisible = !isSuperCoach
            average.isVisible = !isSuperCoach
        }
    }

}
