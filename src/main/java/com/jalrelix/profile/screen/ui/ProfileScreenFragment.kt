/*
 * Shows the profile tabs from the view model's state, and the selected tab's page in
 * profileContainer. showScreen rebuilds the tabs only when their types change, then reselects the
 * saved position. The selection listener stores that position in the view model and swaps in a
 * fresh page. With closeAfterLogin, the fragment pops itself once a signed-out screen turns signed
 * in.
 */
package com.jalrelix.profile.screen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvimex.kotlin.extensions.withArguments
import com.google.android.material.tabs.TabLayout
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.profile.preferences.nbl1.ui.NBL1ProfilePreferencesFragment
import com.jalrelix.profile.screen.core.ProfileScreenEntity.Tab
import com.jalrelix.profile.screen.ui.databinding.ProfileScreenFragmentBinding
import com.jalrelix.profile.screen.ui.entity.ProfileScreenUI
import com.jalrelix.profile.screen.ui.inner.info.ProfileInfoFragment
import com.jalrelix.profile.screen.ui.inner.login.ProfileLoginFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile screen: its tabs follow the sign-in state, and each tab shows its page below them.
 * Opened with closeAfterLogin, it closes once the user has signed in on it.
 */
class ProfileScreenFragment : BaseFragment<ProfileScreenFragmentBinding>() {

    override val isRootFragment = true
    override val isLightStatusBar = true

    private val viewModel: ProfileScreenViewModel by viewModel()

    private var shownTabs: List<Tab> = emptyList()
    private var wasLoggedOut = false

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileScreenFragmentBinding =
        ProfileScreenFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view has no tabs, so the first state after it rebuilds them even when the types
        // match the old view's.
        shownTabs = emptyList()
        requireViewBinding().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Kept in the view model so that a rebuilt tab list can reselect the same
                // position.
                viewModel.pageSelected = tab.position
                showPage(tab.tag as Tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewLifecycleOwner.observeFlow(viewModel.stateFlow) { state -> showScreen(state.screen) }
    }

    private fun showScreen(screen: ProfileScreenUI) {
        // Pops only after a signed-out screen with tabs was seen. Opened signed out, signing in
        // closes it; opened signed in, it never closes.
        if (screen.isLoggedIn && wasLoggedOut && requireArguments().getBoolean(ARG_CLOSE_AFTER_LOGIN)) {
            parentFragmentManager.popBackStack()
            return
        }
        wasLoggedOut = wasLoggedOut || (!screen.isLoggedIn && screen.tabs.isNotEmpty())
        val tabs = screen.tabs.map { it.type }
        // Only a change in tab types rebuilds; equal lists keep the current tabs and page.
        if (tabs == shownTabs) return
        shownTabs = tabs
        with(requireViewBinding().tabLayout) {
            removeAllTabs()
            // Tabs are added unselected, so the select call below is what fires onTabSelected and
            // shows a page.
            screen.tabs.forEach { tab -> addTab(newTab().setText(tab.title).setTag(tab.type), false) }
            // coerceAtMost keeps the saved index in range. Signing in while on PREFERENCES (index
            // 1) reselects PREFERENCES at index 1; with no tabs, getTabAt gets -1 and returns
            // null.
            getTabAt(viewModel.pageSelected.coerceAtMost(tabCount - 1))?.select()
        }
    }

    private fun showPage(tab: Tab) {
        val page = when (tab) {
            Tab.MY_PROFILE -> ProfileInfoFragment()
            Tab.PREFERENCES -> NBL1ProfilePreferencesFragment.newInstance()
            Tab.LOGIN -> ProfileLoginFragment()
        }
        childFragmentManager.beginTransaction().replace(R.id.profileContainer, page).commit()
    }

    companion object {
        private const val ARG_CLOSE_AFTER_LOGIN = "close_after_login"

        fun newInstance(closeAfterLogin: Boolean = false) =
            ProfileScreenFragment().withArguments { putBoolean(ARG_CLOSE_AFTER_LOGIN, closeAfterLogin) }
    }
}
