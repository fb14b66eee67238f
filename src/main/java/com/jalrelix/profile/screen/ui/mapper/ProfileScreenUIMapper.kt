/*
 * Turns the core profile screen entity into the view model's state, keeping the sign-in flag and
 * the entity's tab order.
 */
package com.jalrelix.profile.screen.ui.mapper

import android.app.Application
import com.jalrelix.profile.screen.core.ProfileScreenEntity
import com.jalrelix.profile.screen.ui.ProfileScreenViewModel
import com.jalrelix.profile.screen.ui.R
import com.jalrelix.profile.screen.ui.entity.ProfileScreenUI

class ProfileScreenUIMapper(private val app: Application) {

    /** Before the sign-in state is known: no tabs. */
    fun mapState(): ProfileScreenViewModel.State = ProfileScreenViewModel.State(ProfileScreenUI(false, emptyList()))

    /**
     * Each tab takes its title from a string resource picked by its type. The when is an
     * expression covering all three values, so a new tab type needs a branch here before this
     * compiles.
     */
    fun mapState(entity: ProfileScreenEntity): ProfileScreenViewModel.State = ProfileScreenViewModel.State(
        ProfileScreenUI(
            isLoggedIn = entity.isLoggedIn,
            tabs = entity.tabs.map { tab ->
                ProfileScreenUI.Tab(
                    type = tab,
                    title = app.getString(
                        when (tab) {
                            ProfileScreenEntity.Tab.MY_PROFILE -> R.string.profile_tab_my_profile
                            ProfileScreenEntity.Tab.PREFERENCES -> R.string.profile_tab_preferences
                            ProfileScreenEntity.Tab.LOGIN -> R.string.profile_tab_login
                        }
                    ),
                )
            },
        )
    )
}
