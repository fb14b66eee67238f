/*
 * Drives the preferences page. The repository's preferences flow feeds sceneFlow, and the mapper
 * turns each scene into cells wired to click and switch callbacks. Switch callbacks write straight
 * to the repository, and the repository flow then carries the new value back into the cells. Link
 * clicks read the remote config off the main thread before posting an event, while rate and
 * team-picker clicks post theirs at once.
 */
package com.jalrelix.profile.preferences.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity.TeamNotifications
import com.jalrelix.profile.preferences.core.ProfilePreferencesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The preferences page: the kept switches as cells, each change written back at once. Clicks that
 * leave the page come out as [events] for the fragment.
 */
class ProfilePreferencesViewModel(
    private val profilePreferencesRepository: ProfilePreferencesRepository,
    baseProfilePreferencesUIMapper: BaseProfilePreferencesUIMapper<*>,
    private val profilePreferencesAnalytics: ProfilePreferencesAnalytics,
) : BaseStateViewModel<ProfilePreferencesViewModel.State<*>>() {

    /**
     * What the fragment handles outside the page: a web page, a feedback mail, a store rating or
     * the teams list.
     */
    sealed class Event {
        data class OpenWeb(val url: String) : Event()
        data class ShareFeedback(val email: String) : Event()
        object Rate : Event()
        object PickFavoriteTeam : Event()
    }

    data class State<NOTIFICATION_TYPE>(
        val scene: Scene<ProfilePreferencesEntity<NOTIFICATION_TYPE>>,
        val cells: List<Cell<*>>,
    )

    val events = SingleLiveEvent<Event>()

    /** The repository keeps the types the mapper's subclass names. */
    @Suppress("UNCHECKED_CAST")
    private val mapper = baseProfilePreferencesUIMapper as BaseProfilePreferencesUIMapper<Any>

    /**
     * Starts as Loading; getData hands it to loadDataWithState together with the repository's
     * flow.
     */
    private val sceneFlow = MutableStateFlow<Scene<ProfilePreferencesEntity<Any>>>(Scene.Loading())

    /**
     * Every scene is remapped in full on bgDispatcher, which rebuilds all cells and listeners.
     * Lazily starts this chain at the first collector and keeps it running until viewModelScope
     * ends; before that, the state is Loading with no cells. The all-types switch writes the three
     * team types one after another, so turning it off writes false three times.
     */
    override val stateFlow: StateFlow<State<*>> = sceneFlow
        .map { scene ->
            mapper.mapState(
                newScene = scene,
                termsClickListener = { sendEvent { getTermsUrl()?.let(Event::OpenWeb) } },
                shareClickListener = { sendEvent { getFeedbackEmail()?.let(Event::ShareFeedback) } },
                rateClickListener = { events.value = Event.Rate },
                policyClickListener = { sendEvent { getPolicyUrl()?.let(Event::OpenWeb) } },
                onNotificationChanged = profilePreferencesRepository::setNotificationEnabled,
                onPickYourFavoriteTeamClicked = { events.value = Event.PickFavoriteTeam },
                onTeamsNotificationChanged = { isEnabled ->
                    TeamNotifications.Type.values().forEach { teamNotificationChanged(it, isEnabled) }
                },
                onTeamsStartOfTheGameNotificationChanged = { teamNotificationChanged(TeamNotifications.Type.START_OF_THE_GAME, it) },
                onTeamsEndEveryQuarterNotificationChanged = { teamNotificationChanged(TeamNotifications.Type.END_OF_EVERY_QUARTER, it) },
                onTeamsEndOfTheGameNotificationChanged = { teamNotificationChanged(TeamNotifications.Type.END_OF_THE_GAME, it) },
            )
        }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, State<Any>(Scene.Loading(), emptyList()))

    init {
        // Starts loading with force true at creation, before any view collects the state.
        loadData(true)
    }

    override fun getData(force: Boolean): Job = loadDataWithState(
        text = "preferences",
        force = force,
        sceneFlow = sceneFlow,
        flow = profilePreferencesRepository.observePreferences(),
    )

    /**
     * Reports on every resume, so returning to the page counts again; the screen name comes from
     * the mapper.
     */
    override fun onResume(owner: LifecycleOwner) {
        profilePreferencesAnalytics.openPreferences(mapper.getScreenView())
    }

    /**
     * Shared by the three single-type callbacks and the all-types switch.
     */
    private fun teamNotificationChanged(type: TeamNotifications.Type, isEnabled: Boolean) {
        profilePreferencesRepository.setTeamNotificationEnabled(type, isEnabled)
    }

    /** An event made from the remote config (a page, the feedback e-mail), read off the main thread. */
    private fun sendEvent(read: ProfilePreferencesRepository.() -> Event?) {
        // Runs in viewModelScope, so it ends with the view model. The read runs on bgDispatcher,
        // and events is set back on the scope's main dispatcher. A null result, such as a missing
        // URL or e-mail, posts nothing, and a failure is only logged.
        viewModelScope.launch {
            runCatching { withContext(bgDispatcher) { profilePreferencesRepository.read() } }
                .onSuccess { event -> event?.let { events.value = it } }
                .onFailure { log("preferences link not loaded", it) }
        }
    }
}
