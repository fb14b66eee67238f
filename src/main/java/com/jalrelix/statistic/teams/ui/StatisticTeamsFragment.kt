/*
 * Shows the Teams tab as a refreshable list of the season's teams, each with a single statistics
 * line. The fragment only wires the list and forwards the hub's season to StatisticTeamsViewModel.
 * The view model fetches teams through the comparison data source, filtered by the selected
 * conference when a conferences repository exists. It sorts them by points per game and maps each
 * one to a StatisticTeamCell. Empty data becomes a no-data cell, and error cells retry through
 * onRefresh.
 */
package com.jalrelix.statistic.teams.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.cell.CommonFullEmptyCell
import com.jalrelix.nbl.ui.databinding.CommonRecyclerFragmentBinding
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.ui.R
import com.jalrelix.statistic.ui.StatisticViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The Teams tab of the hub: the season's teams of the conference with their statistics per game.
 */
class StatisticTeamsFragment : BaseFragment<CommonRecyclerFragmentBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommonRecyclerFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<StatisticTeamsViewModel>()
        with(requireViewBinding()) {
            // The list fills its page, so updates lay it out in place, even while the pager is busy
            recyclerView.setHasFixedSize(true)
            recyclerView.initRecyclerView(swipeRefreshLayout, viewModel = viewModel, lifecycleOwner = viewLifecycleOwner) { _, adapter, state ->
                swipeRefreshLayout.isRefreshing = state.scene.isRefreshing
                recyclerView.submitAdapterData(adapter, state.cells)
            }
        }
        // Follows the parent's StatisticViewModel, so this fragment must be its direct child. Only
        // a changed competition id triggers a load, and a null one starts none.
        viewLifecycleOwner.observeFlow(requireParentFragment().getViewModel<StatisticViewModel>().stateFlow) {
            viewModel.setSeason(it.season?.competitonId)
        }
    }

    companion object {
        fun newInstance(): Fragment = StatisticTeamsFragment()
    }
}

/**
 * Loads and maps the teams of the current season for the Teams tab. Every scene change rebuilds
 * scene and cells together in one State.
 */
class StatisticTeamsViewModel(
    private val dataSource: StatisticComparisonApiDataSource,
    private val conferencesRepository: ConferencesRepository?,
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
) : BaseStateViewModel<StatisticTeamsViewModel.State>() {

    /**
     * Starts in a loading scene with no cells until the first season arrives.
     */
    override val stateFlow = MutableStateFlow(State(Scene.Loading(), listOf()))
    /**
     * The season last given to setSeason; while it is null, getData starts nothing.
     */
    private var seasonId: String? = null

    fun setSeason(season: String?) {
        // An unchanged season is ignored, and a new one forces a reload.
        if (season == seasonId) return
        seasonId = season
        loadData(true)
    }

    override fun getData(force: Boolean): Job? {
        // The season is captured before the load, so a later setSeason does not change a running
        // request.
        val season = seasonId ?: return null
        // The selected conference is read inside the block, so every refresh uses the current
        // selection. Without a conferences repository, both the conference and division arguments
        // are null.
        return loadDataWithState(
            text = "getStatisticTeams",
            force = force,
            currentSceneDelegate = { stateFlow.value.scene },
            newSceneDelegate = { stateFlow.value = State(it, mapCells(it)) },
            block = {
                val conference = conferencesRepository?.getSelectedConference()
                @Suppress("UNCHECKED_CAST")
                dataSource.getTeams(season, conference?.conferenceName, conference?.divisionType?.name) as List<TeamOneData>
            },
        )
    }

    /**
     * BaseSceneMapper handles loading and error scenes with onRefresh as the retry; the lambda
     * only maps data. Teams are sorted by pointsPerGame descending, and teams without it come
     * last.
     */
    private fun mapCells(scene: Scene<List<TeamOneData>>) =
        baseSceneMapper.mapSceneToCells(scene, errorAction = { onRefresh() }) { dataScene ->
            dataScene.data.orEmpty()
                .sortedByDescending { it.statistics?.pointsPerGame }
                .map { team ->
                    val statistics = team.statistics.orEmpty()
                    // Each pair prints its label and the value with one decimal in the default
                    // locale, or "-" when missing, separated by two spaces; e.g. 85.27 points and
                    // no rebounds give "PTS 85.3  REB -".
                    val line = STATISTICS.joinToString("  ") { (label, key) ->
                        "$label ${statistics[key]?.let { String.format("%.1f", it) } ?: "-"}"
                    }
                    // Games are truncated to a whole number, or 0 when absent, so 12.0 games gives
                    // "GP 12  PTS 85.3 …". A missing id or name becomes the empty string.
                    StatisticTeamCell(team.teamId.orEmpty(), team.nameFull.orEmpty(), "GP ${statistics["games"]?.toInt() ?: 0}  $line")
                }
                .ifEmpty { listOf(CommonFullEmptyCell(CommonErrorEntity(app.getString(R.string.statistic_no_data)), null) { }) }
        }

    /**
     * The scene drives the refresh indicator and the loader; the cells go to the adapter.
     */
    data class State(val scene: Scene<List<TeamOneData>>, val cells: List<Cell<*>>)

    private companion object {
        /**
         * Label and statistics key pairs in display order. FG% is formatted like the others, with
         * one decimal and no percent sign.
         */
        val STATISTICS = listOf(
            "PTS" to "pointsPerGame",
            "REB" to "reboundsPerGame",
            "AST" to "assistsPerGame",
            "STL" to "stealsPerGame",
            "BLK" to "blocksPerGame",
            "FG%" to "fieldGoalsPercentage",
        )
    }
}

/**
 * A team of the Teams tab: its name and its statistics line.
 */
data class StatisticTeamCell(
    val id: String,
    override val data: String,
    val statistics: String,
) : Cell<String> {
    /**
     * Identity comes from the team id, so teams without an id share one uniqueId.
     */
    override val uniqueId = "StatisticTeamCell$id"
    override val layoutId = R.layout.statistic_team_cell

    /**
     * data holds the team name and statistics the prepared line; both are shown as given.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView) {
        findViewById<TextView>(R.id.name)!!.text = data
        findViewById<TextView>(R.id.statistics)!!.text = statistics
    }
}
