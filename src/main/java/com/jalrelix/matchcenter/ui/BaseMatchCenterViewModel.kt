/*
 * Base view model for a match centre screen that merges four sources into one State: the header
 * scene, the details scene, the login status and the adult preference. The mapper builds each
 * State from these sources and receives every click lambda declared here. The lambdas turn user
 * actions into single-shot events for the screen to observe. Details load on resume and refresh
 * and are cancelled on pause. The header loads only after the details scene first turns into Data,
 * because the header request needs the match taken from the details.
 */
package com.jalrelix.matchcenter.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.core.entity.MatchDetailsEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab
import com.jalrelix.matchcenter.core.repository.MatchCenterRepository
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderUI
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderVideoUI
import com.jalrelix.matchcenter.ui.entity.MatchDetailsUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.preferences.core.repository.PrefsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Subclasses choose the tab type and supply the scroll position for a page type and the live match
 * hook.
 */
abstract class BaseMatchCenterViewModel<TAB : MatchDetailsTab>(
    private val id: String,
    private val isGameOfWeek: Boolean,
    private val matchCenterRepository: MatchCenterRepository<TAB>,
    val matchCenterUIMapper: BaseMatchCenterUIMapper<TAB>,
    private val matchObserver: MatchObserver,
    val analytics: MatchCenterAnalytics,
    private val configRepository: ConfigRepository,
    private val prefRepository: PrefsRepository,
) : BaseStateViewModel<BaseMatchCenterViewModel.State<TAB>>() {

    val openCustomTabsData: SingleLiveEvent<String> = SingleLiveEvent()
    val openMatchData: SingleLiveEvent<MatchDetailsArguments> = SingleLiveEvent()
    val openVideoData: SingleLiveEvent<MatchDetailsHeaderVideoUI> = SingleLiveEvent()
    val openPreviewData: SingleLiveEvent<String> = SingleLiveEvent()
    val openVideoByIdData: SingleLiveEvent<String> = SingleLiveEvent()
    val openLoginData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Both config values are read once, at construction. With fallbackUrl "base" and id "42",
     * fallbackUrl becomes "base/42".
     */
    val useFallbackUrl = configRepository.getRemoteConfig().fallbackUrlEnabled
    val fallbackUrl = "${configRepository.getRemoteConfig().fallbackUrl}/$id"
    val openPrompt: SingleLiveEvent<Pair<String, String>> = SingleLiveEvent()

    /**
     * Each callback posts to one of the events above. The login callback always posts true, and
     * the prompt posts a title and message pair.
     */
    private val matchClicksHandler =
        MatchClicksHandler(
            BroadcastUrlsEntity.KayoType.MATCH_CENTER,
            openCustomTabsData::setValue,
            openVideoByIdData::setValue,
            openMatchData::setValue,
            { openLoginData.value = true },
            { openPrompt.value = "Stream Unavailable" to "This stream hasn’t started yet. Please return later to watch." }
        )

    private val onVideoClickListener: (ClickItem<MatchDetailsHeaderVideoUI>) -> Unit = {
        openVideoData.setValue(it.item)
    }

    private val onPlayPreview: (String) -> Unit = {
        openPreviewData.value = it
    }

    /**
     * The ticket URL is read from the current state when the click happens. It is null if the
     * details are not Data or the match has no URL, and null is posted as is.
     */
    private val onBuyTicketsClickListener: (ClickItem<Int>) -> Unit = {
        val ticketUrl = stateFlow.value.detailsScene.getDataOrNull()?.match?.match?.ticketUrl
        openCustomTabsData.setValue(ticketUrl)
    }

    private val onCustomChannelClickListener: (ClickItem<String>) -> Unit = {
        openCustomTabsData.setValue(it.item)
    }

    private val onDetailsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        loadDetails()
    }

    /**
     * Passes the current state, so the retry does nothing unless the details already hold a match.
     */
    private val onHeaderRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        loadHeader(stateFlow.value)
    }

    abstract fun getScrollPositionForType(
        tabs: List<TAB>,
        pageType: MatchDetailsArguments.PageType,
    ): Int

    /**
     * Each load cancels the previous job first, so only one loader writes to each scene flow at a
     * time.
     */
    private var detailsJob: Job? = null
    private var headerJob: Job? = null

    /**
     * Both scenes start as Loading, so the first mapped state shows loading for the header and the
     * details.
     */
    private val headerSceneFlow = MutableStateFlow<Scene<MatchDetailsHeaderUI>>(Scene.Loading())

    private val detailsSceneFlow = MutableStateFlow<Scene<MatchDetailsEntity<TAB>>>(Scene.Loading())

    /**
     * Holds the previous emission, which the transition check in onEach needs.
     */
    private var currentState: State<TAB>? = null

    /**
     * Any new value from the four sources triggers a remap. A null adult flag counts as false for
     * the preview. The flow starts on its first collector and begins with the mapper's default
     * state.
     */
    override val stateFlow: StateFlow<State<TAB>> = combine(
        headerSceneFlow,
        detailsSceneFlow,
        matchCenterRepository.observeIsLoggedIn(),
        prefRepository.isAdult().observe()
    ) { headerScene, detailsScene, isLoggedIn, isAdult ->
        matchCenterUIMapper.mapState(
            headerScene = headerScene,
            detailsScene = detailsScene,
            isLoggedIn = isLoggedIn,
            showPreview = isAdult == true,
            matchClicksHandler = matchClicksHandler,
            onVideoClickListener = onVideoClickListener,
            onBuyTicketsClickListener = onBuyTicketsClickListener,
            onCustomChannelClickListener = onCustomChannelClickListener,
            onDetailsRetryClicked = onDetailsRetryClicked,
            onHeaderRetryClicked = onHeaderRetryClicked,
            onPlayPreview = onPlayPreview
        )
    }.onEach {
        // The header is loaded once the details data first becomes available
        if (currentState?.detailsScene !is Scene.Data && it.detailsScene is Scene.Data) {
            // Loading to Data loads the header, and Data to Data from an auto update does not.
            // Data to Error to Data loads it again.
            loadHeader(it)
        }
        // Must be set after the check, or the transition would never be seen.
        currentState = it
    }.flowOn(bgDispatcher).stateIn(viewModelScope, SharingStarted.Lazily, matchCenterUIMapper.mapState())

    override fun onRefresh() {
        loadDetails()
    }

    /**
     * Loading is driven by onResume and onRefresh, not by this hook.
     */
    override fun getData(force: Boolean): Job? = null

    override fun onResume(owner: LifecycleOwner) {
        loadDetails()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only details updates stop while paused; a running header job keeps going.
        detailsJob?.cancel()
    }

    private fun loadDetails() {
        detailsJob?.cancel()
        // The helper gets the empty flag for the current scene, 60, and lambdas to read and write
        // detailsSceneFlow. The checkStale flag it supplies goes through to the repository.
        detailsJob = loadDataWithAutoUpdates(
            "getMatchDetails",
            detailsSceneFlow.value.isEmpty(),
            true,
            60,
            { detailsSceneFlow.value },
            { newScene -> detailsSceneFlow.value = newScene }
        ) { checkStale ->
            matchCenterRepository.observeMatchDetails(id, checkStale, isGameOfWeek).onEach {
                // Publishes each emitted match to the shared observer, so code outside this view
                // model can see the latest match.
                matchObserver.match.value = it.match
            }
        }
    }

    private fun loadHeader(state: State<TAB>) {
        val match = state.detailsScene.getDataOrNull()?.match?.match
        // Without a loaded match there is nothing to request, so the header keeps its current
        // scene.
        if (match != null) {
            headerJob?.cancel()
            headerJob = loadDataWithState(
                "getMatchDetailsHeader",
                headerSceneFlow.value.isEmpty(),
                true,
                headerSceneFlow
            ) {
                // Fetches the header for the match, then maps the result into header UI inside the
                // job.
                matchCenterUIMapper.mapDetailsHeader(
                    match,
                    matchCenterRepository.getMatchDetailsHeader(match)
                )
            }
        }
    }

    abstract fun liveMatchOpened()

    /**
     * Snapshot the screen renders: both scenes plus the cell lists the mapper built from them.
     */
    data class State<TAB : MatchDetailsTab>(
        val detailsScene: Scene<MatchDetailsUI<TAB>>,
        val headerScene: Scene<MatchDetailsHeaderUI>,
        val cells: List<Cell<*>>,
        val headerCells: List<Cell<*>>,
    )
}
