/*
 * Shows a comparison list in the shared recycler layout, fed by ComparisonViewModel, which is
 * declared here together with its row cell. The season comes from the parent fragment's
 * StatisticViewModel, and each change of season reloads that season's player ranking. The state
 * keeps the loaded players along with the cells built from them, and two picks index into that
 * player list. Tapping a name row raises pickPlayer, the fragment shows a dialog of all names, and
 * the choice rebuilds the cells without a new load.
 */
package com.jalrelix.statistic.comparison.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.cell.CommonFullEmptyCell
import com.jalrelix.nbl.ui.databinding.CommonRecyclerFragmentBinding
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.core.entity.StatisticType
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.ui.mapper.FullstatsUIMapper
import com.jalrelix.statistic.ui.R
import com.jalrelix.statistic.ui.StatisticViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The Comparison tab of the hub: two players of the season, each picked from a list, and their
 * statistics per game side by side.
 */
class ComparisonFragment : BaseFragment<CommonRecyclerFragmentBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommonRecyclerFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved with Koin for this fragment, unlike the parent's StatisticViewModel below.
        val viewModel = getViewModel<ComparisonViewModel>()
        with(requireViewBinding()) {
            // The list fills its page, so updates lay it out in place, even while the pager is busy
            recyclerView.setHasFixedSize(true)
            // Each state update sets the refresh spinner from the scene and submits the cells to
            // the adapter.
            recyclerView.initRecyclerView(swipeRefreshLayout, viewModel = viewModel, lifecycleOwner = viewLifecycleOwner) { _, adapter, state ->
                swipeRefreshLayout.isRefreshing = state.scene.isRefreshing
                recyclerView.submitAdapterData(adapter, state.cells)
            }
        }
        // A null season gives a null id. setSeason ignores an id equal to the current one, so
        // repeated states do not reload.
        viewLifecycleOwner.observeFlow(requireParentFragment().getViewModel<StatisticViewModel>().stateFlow) {
            viewModel.setSeason(it.season?.competitonId)
        }
        // The dialog lists the names of the players loaded now, and the tapped position becomes
        // the slot's index.
        viewModel.pickPlayer.observe(viewLifecycleOwner) { slot ->
            AlertDialog.Builder(requireContext())
                .setItems(viewModel.players.map { it.name }.toTypedArray()) { _, which -> viewModel.selectPlayer(slot, which) }
                .show()
        }
    }

    companion object {
        fun newInstance(): Fragment = ComparisonFragment()
    }
}

/**
 * Holds the season, the two picks and the state. Loading goes through loadDataWithState, and both
 * places that set a new state rebuild the cells from the scene with mapCells.
 */
class ComparisonViewModel(
    private val repository: FullstatsRepository,
    private val mapper: FullstatsUIMapper,
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
) : BaseStateViewModel<ComparisonViewModel.State>() {

    override val stateFlow = MutableStateFlow(State(Scene.Loading(), listOf()))
    /** The slot (0 or 1) whose player is to be picked. */
    val pickPlayer = SingleLiveEvent<Int>()
    /**
     * Null until the parent sends a season; while it is null, getData returns null and nothing
     * loads.
     */
    private var seasonId: String? = null
    /**
     * Indexes into players for slot 0 and slot 1; they start on the first two players.
     */
    private val picks = intArrayOf(0, 1)

    /** The season's players, by points per game. */
    val players: List<FullStatisticPlayerEntity>
        get() = stateFlow.value.scene.getDataOrNull().orEmpty()

    /**
     * A new season resets both picks to the top two and forces a load. Example: moving from season
     * A to season B sets picks to [0, 1] and calls loadData(true).
     */
    fun setSeason(season: String?) {
        if (season == seasonId) return
        seasonId = season
        picks[0] = 0
        picks[1] = 1
        loadData(true)
    }

    fun selectPlayer(slot: Int, index: Int) {
        picks[slot] = index
        // Rebuilds the cells from the current scene with the new pick; nothing is fetched.
        stateFlow.value = stateFlow.value.scene.let { State(it, mapCells(it)) }
    }

    override fun getData(force: Boolean): Job? {
        // teamId is null, so the whole season is ranked.
        val season = seasonId ?: return null
        return loadDataWithState(
            text = "getComparison",
            force = force,
            currentSceneDelegate = { stateFlow.value.scene },
            newSceneDelegate = { stateFlow.value = State(it, mapCells(it)) },
            block = { repository.getFullstats(season, null, mapper.getType(StatisticType.POINTS.name, true), true) },
        )
    }

    /**
     * With fewer than two players, a single no-data cell replaces the list, which also keeps the
     * pick lookups below from running.
     */
    private fun mapCells(scene: Scene<List<FullStatisticPlayerEntity>>) =
        baseSceneMapper.mapSceneToCells(scene, errorAction = { onRefresh() }) { dataScene ->
            val players = dataScene.data.orEmpty()
            if (players.size < 2) {
                return@mapSceneToCells listOf(CommonFullEmptyCell(CommonErrorEntity(app.getString(R.string.statistic_no_data)), null) { })
            }
            // The picks choose the two players shown. Two name rows come first, each opening the
            // picker for its slot, followed by one row per statistic type.
            val (first, second) = picks.map { players[it] }
            listOf(
                ComparisonRowCell("first", app.getString(R.string.stats_comparison_first), first.name.orEmpty(), "") { pickPlayer.value = 0 },
                ComparisonRowCell("second", app.getString(R.string.stats_comparison_second), "", second.name.orEmpty()) { pickPlayer.value = 1 },
            ) + mapper.mapStatisticTypes(repository.getStatisticTypes()).map { type ->
                val key = mapper.getType(type.name, true)
                // The statistic key comes from the mapper for the type's name. A value missing
                // from a player's statistics shows as a dash.
                ComparisonRowCell(type.name, type.title.orEmpty(), first.statistics[key].format(), second.statistics[key].format(), null)
            }
        }

    /**
     * One decimal in the default locale. For example, 18f gives 18.0 under a dot-decimal locale,
     * and null gives a dash.
     */
    private fun Float?.format() = this?.let { String.format("%.1f", it) } ?: "-"

    /**
     * The scene holds the player list, and cells is what the adapter shows.
     */
    data class State(val scene: Scene<List<FullStatisticPlayerEntity>>, val cells: List<Cell<*>>)
}

/**
 * A row of the comparison: a title and the two players' values (or a player's name to pick).
 */
data class ComparisonRowCell(
    val id: String,
    override val data: String,
    val first: String,
    val second: String,
    override val onClickListener: ((ClickItem<String>) -> Unit)?,
) : Cell<String> {
    /**
     * The id suffix keeps the two name rows and each statistic row apart for the adapter.
     */
    override val uniqueId = "ComparisonRowCell$id"
    override val layoutId = R.layout.comparison_row_cell

    /**
     * Fills the title and the two value texts; a row layout that lacks any of these ids throws on
     * the !!.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView) {
        findViewById<TextView>(R.id.title)!!.text = data
        findViewById<TextView>(R.id.first)!!.text = first
        findViewById<TextView>(R.id.second)!!.text = second
    }
}
