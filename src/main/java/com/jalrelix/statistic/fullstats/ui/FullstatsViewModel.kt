/*
 * Backs a full-statistics player table: it holds the chosen season, team, stat type and average
 * toggle, and each selector closes the filter dialog and reloads. getData logs analytics, then
 * loads through loadDataWithState, whose scenes the mapper turns into cells in stateFlow. One-shot
 * events tell the view to close dialogs, update the type title, open stats or open a clicked
 * player. seasonId and type must be set before any load.
 */
package com.jalrelix.statistic.fullstats.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.ui.entity.FullStatisticPlayerUi
import com.jalrelix.statistic.fullstats.ui.entity.SeasonUI
import com.jalrelix.statistic.fullstats.ui.entity.StatisticTypeUi
import com.jalrelix.statistic.fullstats.ui.entity.TeamUI
import com.jalrelix.statistic.fullstats.ui.mapper.FullstatsUIMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class FullstatsViewModel(
    private val fullstatsRepository: FullstatsRepository,
    private val fullstatsUIMapper: FullstatsUIMapper,
    private val configRepository: ConfigRepository,
    private val conferencesRepository: ConferencesRepository?,
    private val analytics: StatisticFullstatsAnalytics,
) : BaseStateViewModel<FullstatsViewModel.State>() {
    /**
     * Starts from the mapper's no-argument state until the first load pushes a scene.
     */
    override val stateFlow: MutableStateFlow<State> =
        MutableStateFlow(fullstatsUIMapper.mapState())

    /**
     * Season restored by clearFilter; it must be non-null by then, or the next load throws on
     * seasonId!!.
     */
    var defaultSeasonId: String? = null
    var seasonId: String? = null
    val isAverage: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val teamId: MutableLiveData<String?> = MutableLiveData<String?>()
    var type: String? = null
    val closeDialog: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val typeChanged: SingleLiveEvent<String?> = SingleLiveEvent<String?>()
    val viewStatsClicked: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val playerClickedLiveData: SingleLiveEvent<FullStatisticPlayerUi> = SingleLiveEvent<FullStatisticPlayerUi>()

    /**
     * Averages start on, and no team is selected, so a null teamId goes to the repository.
     */
    init {
        isAverage.value = true
        teamId.value = null
    }

    /**
     * Throws until seasonId is set; the same holds for stat and type.
     */
    val season: String
        get() = seasonId!!
    val team: String?
        get() = teamId.value
    val stat: String
        get() = type!!

    fun loadStats() {
        loadData(true)
    }

    override fun getData(force: Boolean): Job {
        // SuperCoach stats are never requested as averages
        val isAverage: Boolean = type!!.replace("_", "").contains("SuperCoach", ignoreCase = true).not() && this.isAverage.value == true
        // Fires on every load, including forced refreshes and filter changes.
        analytics.getFullstats(
            type!!,
            seasonId!!,
            teamId.value,
            isAverage,
            fullstatsUIMapper.screenView,
            getCompetitionId(),
            getConferenceName()
        )
        return loadDataWithState(
            text = "getStatisticTeams",
            force = force,
            currentSceneDelegate = { stateFlow.value.scene },
            newSceneDelegate = { newScene ->
                stateFlow.value = fullstatsUIMapper.mapState(
                    state = newScene,
                    onRefreshListener = ::onRefresh,
                    onClickListener = onClickListener,
                    isAverage = isAverage,
                    womenFilter = conferencesRepository?.selectedConference?.divisionType == ConferenceEntity.DivisionType.WOMEN
                )
            },
            block = {
                fullstatsRepository.getFullstats(
                    seasonId = seasonId!!,
                    teamId = teamId.value,
                    type = type!!.getType(),
                    isAvarage = isAverage
                )
            }
        )
    }

    /**
     * Passes the stored toggle, not the SuperCoach-adjusted local value computed in getData.
     */
    private fun String.getType(): String {
        return fullstatsUIMapper.getType(this, isAverage.value)
    }

    /**
     * Reloads with force directly, while the selectors below go through loadStats.
     */
    fun setIsAverage(newValue: Boolean) {
        isAverage.value = newValue
        getData(true)
    }

    /**
     * A season without a competition id still closes the dialog but changes and reloads nothing.
     */
    fun selectSeason(season: SeasonUI) {
        closeDialog.value = true
        season.competitonId?.let {
            seasonId = it
            loadStats()
        }
    }

    fun selectTeam(team: TeamUI) {
        closeDialog.value = true
        teamId.value = team.id
        loadStats()
    }

    /**
     * A null statistic still posts a null title and closes the dialog, but keeps the old type and
     * does not reload.
     */
    fun statSelected(statistic: StatisticTypeUi?) {
        statistic?.let { type = it.name }
        typeChanged.value = statistic?.title
        closeDialog.value = true
        statistic?.let {
            loadStats()
        }
    }

    /**
     * Clears the team and restores the default season, then reloads.
     */
    fun clearFilter() {
        closeDialog.value = true
        teamId.value = null
        seasonId = defaultSeasonId
        loadStats()
    }

    /**
     * Only signals the view; it triggers no load.
     */
    fun viewStats() {
        closeDialog.value = true
        viewStatsClicked.value = true
    }

    override fun onResume(owner: LifecycleOwner) {
        analytics.openFullStats(screenView = fullstatsUIMapper.screenView, getCompetitionId(), getConferenceName())
    }

    /**
     * Both helpers return null when there is no repository or no selected conference.
     */
    private fun getCompetitionId() = conferencesRepository?.selectedConference?.competitionId

    private fun getConferenceName() = conferencesRepository?.selectedConference?.conferenceName

    /**
     * Forwards the clicked row's player to the view.
     */
    private val onClickListener: (ClickItem<FullStatisticPlayerUi>) -> Unit = {
        playerClickedLiveData.value = it.item
    }

    /**
     * Pairs the load scene with the cells built from it for rendering.
     */
    data class State(
        val scene: Scene<List<FullStatisticPlayerEntity>>,
        val cells: List<Cell<*>>,
    )
}
