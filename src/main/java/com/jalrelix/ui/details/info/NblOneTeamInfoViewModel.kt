/*
 * Builds the Info tab's rows by combining three sources: the team stats of the parent
 * TeamDetailsViewModel, social links fetched for each club domain, and paged news held in
 * newsSceneFlow. getData reloads the first news page and resets paging, and loadNextNewsPage
 * appends later pages to the list already shown. Taps come out as openWebLiveData events (with a
 * URL) and openNewsDetails events (with a news id).
 */
package com.jalrelix.ui.details.info

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.core.repository.NblOneTeamsDetailsRepository
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.entity.TeamStatsEntity
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.details.TeamDetailsViewModel
import com.jalrelix.teams_one.ui.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The Info tab: the team's statistics (from the team details' view model), its club's social
 * links and its news, a page more each time the list nears its end.
 */
class NblOneTeamInfoViewModel(
    private val params: TeamInfoParams,
    parentViewModel: TeamDetailsViewModel,
    private val repository: NblOneTeamsDetailsRepository,
    private val sceneMapper: BaseSceneMapper,
    private val analytics: TeamDetailsAnalytics,
    private val app: Application
) : BaseStateViewModel<NblOneTeamInfoViewModel.State>() {

    val openWebLiveData = SingleLiveEvent<String>()
    val openNewsDetails = SingleLiveEvent<String>()

    private val newsSceneFlow = MutableStateFlow<Scene<List<HomeMediaEntity>>>(Scene.Loading())
    /**
     * Number of the last news page loaded; getData loads page 1.
     */
    private var newsPage = 1
    /**
     * Set once a page comes back empty; it blocks further page requests until getData resets it.
     */
    private var isLastNewsPage = false
    private var nextPageJob: Job? = null

    private val statsFlow = parentViewModel.teamFlow.map { it.teamStats }.distinctUntilChanged()

    /**
     * Fetches socials once for each distinct non-null club domain. onStart emits null first, so
     * combine can build a State before any socials arrive. On a failure the error is logged, null
     * is emitted and the flow completes.
     */
    private val socialsFlow = statsFlow.mapNotNull { it?.clubDomain }.distinctUntilChanged()
        .map<String, TeamInfoEntity?> { repository.getTeamSocials(it) }
        .catch { e -> log("socials error =", e); emit(null) }
        .onStart { emit(null) }

    /**
     * Rows go stats, then socials, then the news section from sceneMapper; news rows carry a null
     * value, so TeamOneInfoCell hides their value view.
     */
    override val stateFlow: StateFlow<State> = combine(statsFlow, socialsFlow, newsSceneFlow) { stats, socials, news ->
        State(news, mapStats(stats) + mapSocials(socials) + sceneMapper.mapSceneToCells(news, { onRefresh() }) { scene ->
            scene.data.orEmpty().map { TeamOneInfoCell(TeamOneInfoUi(it.id, it.title.orEmpty(), null)) { item -> openNewsDetails.value = item.item.id } }
        })
    }.flowOn(bgDispatcher).stateIn(viewModelScope, SharingStarted.Lazily, State(Scene.Loading(), emptyList()))

    override fun onResume(owner: LifecycleOwner) {
        analytics.openInfo(params.teamId, params.teamName, "Team Info")
        // Loads only when the news scene is empty, so returning to the tab keeps the pages already
        // loaded.
        if (stateFlow.value.scene.isEmpty()) loadData(withLoading = true)
    }

    override fun getData(force: Boolean): Job {
        // Cancels any page request in flight, so it cannot append to the freshly reloaded first
        // page.
        nextPageJob?.cancel()
        return loadDataWithState(text = "teamNews", force = force, sceneFlow = newsSceneFlow) {
            repository.getNews(params, 1, params.conferenceName.orEmpty()).also {
                newsPage = 1
                isLastNewsPage = it.isEmpty()
            }
        }
    }

    /** Loads the next page of news, unless one is loading or the last page has come. */
    fun loadNextNewsPage() {
        val shown = newsSceneFlow.value.getDataOrNull() ?: return
        // Skips while a page or a full reload is running, so the same page is not requested twice
        // at once.
        if (isLastNewsPage || nextPageJob?.isActive == true || job?.isActive == true) return
        nextPageJob = viewModelScope.launch {
            try {
                // Asks for the page after newsPage, and the counter advances only after success,
                // so a failure retries the same page next time; for example, with newsPage 1 it
                // requests page 2, and newsPage becomes 2.
                val page = repository.getNews(params, newsPage + 1, params.conferenceName.orEmpty())
                newsPage++
                isLastNewsPage = page.isEmpty()
                // Appends to the list captured before the request.
                newsSceneFlow.value = Scene.Data(shown + page, false)
            } catch (e: Exception) {
                e.rethrowIfNeeded()
                log("teamNews next page error =", e)
            }
        }
    }

    /**
     * Keeps only the stats that are present. Each row uses the string resource id as its uniqueId
     * and shows the value to one decimal in the default locale, so 12.34 becomes 12.3.
     */
    private fun mapStats(stats: TeamStatsEntity?): List<Cell<*>> = listOfNotNull(
        stats?.pointsPerGame?.let { R.string.team_info_points to it },
        stats?.reboundsPerGame?.let { R.string.team_info_rebounds to it },
        stats?.assistsPerGame?.let { R.string.team_info_assists to it }
    ).map { (title, value) -> TeamOneInfoCell(TeamOneInfoUi(title.toString(), app.getString(title), "%.1f".format(value)), null) }

    /**
     * One tappable row per social pair, with the URL as both its id and its shown value; null
     * socials give no rows.
     */
    private fun mapSocials(socials: TeamInfoEntity?): List<Cell<*>> = socials?.socials.orEmpty().map { (name, url) ->
        TeamOneInfoCell(TeamOneInfoUi(url, name, url)) { openWebLiveData.value = url }
    }

    data class State(
        val scene: Scene<List<HomeMediaEntity>>,
        val cells: List<Cell<*>>
    )
}
