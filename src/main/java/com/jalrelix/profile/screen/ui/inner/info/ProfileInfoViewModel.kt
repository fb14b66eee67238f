/*
 * Exposes a title state built from the account flow and runs the three page actions on
 * viewModelScope through one wrapper. Each action calls ProfileScreenRepository. Only editing
 * produces a result, the url that openWeb hands to the fragment.
 */
package com.jalrelix.profile.screen.ui.inner.info

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.profile.data.datasource.ProfileAccountDataSource
import com.jalrelix.profile.screen.core.ProfileScreenRepository
import com.jalrelix.profile.screen.ui.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The signed-in user's page: who is signed in, the edit-profile page, sign-out and account
 * deletion. A failed action is told in [message].
 */
class ProfileInfoViewModel(
    private val app: Application,
    private val profileInfoUIMapper: ProfileInfoUIMapper,
    private val profileScreenRepository: ProfileScreenRepository,
    profileAccountDataSource: ProfileAccountDataSource,
) : BaseViewModel() {

    /**
     * Collection starts lazily with the first subscriber. Until the flow emits, the value is
     * mapped from the current account, so the title is filled right away.
     */
    val stateFlow: StateFlow<ProfileInfoUIMapper.ProfileInfoUI> = profileAccountDataSource.observeAccount()
        .map(profileInfoUIMapper::mapState)
        .stateIn(viewModelScope, SharingStarted.Lazily, profileInfoUIMapper.mapState(profileAccountDataSource.getAccount()))

    /**
     * One-shot events: each value is meant to be handled once, as an action, rather than kept as
     * state.
     */
    val openWeb = SingleLiveEvent<String>()
    val message = SingleLiveEvent<String>()

    fun onEditProfileClicked() = launchAction { openWeb.value = profileScreenRepository.getEditProfileUrl() }

    fun onSignOutClicked() = launchAction { profileScreenRepository.signOut() }

    fun onDeleteAccountConfirmed() = launchAction { profileScreenRepository.deleteAccount() }

    /**
     * Any throw from the action is logged and replaced by one generic failure text in message, so
     * the fragment never sees the error itself.
     */
    private fun launchAction(action: suspend () -> Unit) {
        viewModelScope.launch {
            runCatching { action() }.onFailure { error ->
                log("profile action failed", error)
                message.value = app.getString(R.string.profile_info_action_failed)
            }
        }
    }
}
