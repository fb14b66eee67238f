/*
 * Exposes the profile screen's UI state as a StateFlow by mapping each profile the repository
 * emits through ProfileScreenUIMapper on bgDispatcher.
 */
package com.jalrelix.profile.screen.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.profile.screen.core.ProfileScreenRepository
import com.jalrelix.profile.screen.ui.entity.ProfileScreenUI
import com.jalrelix.profile.screen.ui.mapper.ProfileScreenUIMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ProfileScreenViewModel(
    internal val profileScreenUIMapper: ProfileScreenUIMapper,
    private val profileScreenRepository: ProfileScreenRepository
) : BaseStateViewModel<ProfileScreenViewModel.State>() {

    data class State(val screen: ProfileScreenUI)

    var pageSelected = 0

    /**
     * SharingStarted.Lazily starts collecting the repository at the first subscriber and keeps
     * collecting until viewModelScope is cancelled; until then, collectors see the default state
     * from the no-argument mapState().
     */
    override val stateFlow: StateFlow<State> = profileScreenRepository.observeProfile()
        .map(profileScreenUIMapper::mapState)
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, profileScreenUIMapper.mapState())

    /**
     * Returns no Job, since state comes only from the observed flow.
     */
    override fun getData(force: Boolean): Job? = null
}
