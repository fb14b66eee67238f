/*
 * Holds the conference list and the selected conference for the conference widgets and screens.
 * The list is read once at creation on the IO dispatcher. The selection comes from the
 * repository's flow, held as a state flow that starts null and is collected for the view model's
 * whole life. selectConference and selectDivision write through the repository, whose flow then
 * updates every collector.
 */
package com.jalrelix.conferences.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The conferences and the selected one, for the conference toolbar, the division selector, the
 * spinner and the conferences screen. The repository keeps the selection for every screen.
 */
class ConferencesViewModel(
    private val conferencesRepository: ConferencesRepository
) : ViewModel() {

    private val conferencesFlow = MutableStateFlow<List<ConferenceEntity>>(emptyList())
    /**
     * Stays empty if loading fails, since the failure is only logged.
     */
    val conferences: StateFlow<List<ConferenceEntity>> = conferencesFlow

    val selectedConference: StateFlow<ConferenceEntity?> = conferencesRepository.observeConference()
        .catch { this@ConferencesViewModel.log("selected conference not loaded", it) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * One spare buffer slot lets tryEmit succeed without suspending; with no collector at that
     * moment the click is dropped.
     */
    private val toolbarClicksFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val toolbarClicks = toolbarClicksFlow.asSharedFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { conferencesRepository.getConferences() }
                .onSuccess { conferencesFlow.value = it }
                .onFailure { this@ConferencesViewModel.log("conferences not loaded", it) }
        }
    }

    fun onToolbarClicked() {
        toolbarClicksFlow.tryEmit(Unit)
    }

    fun selectConference(conference: ConferenceEntity) {
        conferencesRepository.selectConference(conference)
    }

    /** Keeps the conference name and switches to its conference of that division. */
    fun selectDivision(divisionType: ConferenceEntity.DivisionType) {
        // Example: with South of MEN selected, picking WOMEN selects South of WOMEN if there is
        // one, otherwise the first women's conference; with no women's conference nothing changes.
        val name = selectedConference.value?.conferenceName
        val inDivision = conferences.value.filter { it.divisionType == divisionType }
        (inDivision.firstOrNull { it.conferenceName == name } ?: inDivision.firstOrNull())
            ?.let(::selectConference)
    }
}
