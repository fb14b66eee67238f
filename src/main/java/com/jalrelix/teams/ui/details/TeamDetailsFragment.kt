/*
 * Shows one team's details: a toolbar, the logo, the name, a favorite toggle and a ViewPager2 of
 * tab pages filled by TeamDetailsPagerAdapter. The team id comes from the bundle built by
 * getArguments and is passed to the view model. Each teamFlow emission that carries a full team
 * updates the tabs, the header and the favorite state, then moves the pager to the view model's
 * pageSelected. Page changes are written back into pageSelected, so later emissions return to the
 * page the user chose.
 */
package com.jalrelix.teams.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrelix.nbl.ui.extensions.consumeSystemWindowInsetsTop
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.teams.ui.databinding.TeamsDetailsFragmentBinding

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

internal class TeamDetailsFragment : BaseFragment<TeamsDetailsFragmentBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TeamsDetailsFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments; if EXTRA_TEAM is absent,
        // getString returns null, and the view model receives that null.
        val viewModel = getViewModel<TeamDetailsViewModel>(parameters = {
            parametersOf(requireArguments().getString(EXTRA_TEAM))
        })

        viewBinding?.apply {
            // The padding is the status-bar inset plus the initial padding rather than the current
            // padding, so repeated inset passes don't add up; for example, a 24 px inset on 8 px
            // of initial padding gives 32 every time.
            root.doOnApplyWindowInsets { _, windowInsets, initialPadding ->
                toolbar.updatePadding(
                    top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                        .top + initialPadding.top
                )
                // These are set inside the inset callback, so they are set again on every inset
                // dispatch.
                toolbar.setClickListeners(
                    navigation = {
                        requireActivity().onBackPressed()
                    }
                )
                toolbar.setLogoVisibility(isVisible = true)

                consumeSystemWindowInsetsTop(windowInsets)
            }

            val adapter = TeamDetailsPagerAdapter(
                context = view.context,
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle
            ).apply {
                // Saved pager state is not restored until the adapter has items, which happens
                // only once teamFlow supplies the tabs.
                stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }

            val tabConfigurationStrategy =
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                    tab.text = adapter.getTitle(position)
                }

            viewPager.initViewPager(adapter, tabLayout, tabConfigurationStrategy)
            // The three pages stay attached, so none is taken off mid-scroll with a layout pending.
            viewPager.offscreenPageLimit = 2

            // This callback is registered only after the first setCurrentItem below, so the
            // pager's default page 0 never overwrites the stored page.
            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewModel.pageSelected = position
                }
            }

            // Emissions with no teamDetailsUi, or with no team inside it, are ignored and leave
            // the screen unchanged.
            viewLifecycleOwner.observeFlow(viewModel.teamFlow) { team ->
                team.teamDetailsUi?.team?.let { fullTeam ->
                    adapter.tabs = team.teamDetailsUi.tabs
                    adapter.team = fullTeam.team
                    icon.loadTeamLogo(fullTeam.team.logo)
                    // Uses the stats name, and falls back to the entity's name when teamStats or
                    // its teamName is null.
                    title.text = team.teamStats?.teamName ?: fullTeam.team.name
                    val isFavorite = fullTeam.isFavorite
                    // isChecked and isSelected both mirror isFavorite; the click only hands
                    // fullTeam to the view model, and the next emission sets both again.
                    favoriteButton.apply {
                        isCheckable = true
                        isChecked = isFavorite
                        isSelected = isFavorite
                        setOnClickListener {
                            viewModel.favoriteButtonClickListener.invoke(fullTeam)
                        }
                    }
                    // Posted so the jump runs after the pager has taken the new tabs; because
                    // smooth scroll is true, it animates from the current page.
                    viewPager.post {
                        viewPager.setCurrentItem(viewModel.pageSelected, true)
                        // Registered once: a later emission takes the earlier registration off.
                        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
                        viewPager.registerOnPageChangeCallback(pageChangeCallback)
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_TEAM = "extra_team"
        /**
         * Builds the bundle that onViewCreated reads back under EXTRA_TEAM.
         */
        fun getArguments(teamId: String) = bundleOf(EXTRA_TEAM to teamId)
    }
}
