/*
 * Builds the full stats state and the stat picker's entries. The main mapState lets
 * BaseSceneMapper handle loading and error scenes and supplies only the data content. That content
 * is one ranked cell per player, or a single no-data cell when the list is empty. getType and
 * mapStatisticTypes turn StatisticType names into API keys and into display titles.
 */
package com.jalrelix.statistic.fullstats.ui.mapper

import android.app.Application
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.cell.CommonFullEmptyCell
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.core.entity.StatisticType
import com.jalrelix.statistic.fullstats.ui.FullstatsViewModel
import com.jalrelix.statistic.fullstats.ui.R
import com.jalrelix.statistic.fullstats.ui.cells.FullStatisticPlayerCell
import com.jalrelix.statistic.fullstats.ui.entity.FullStatisticPlayerUi
import com.jalrelix.statistic.fullstats.ui.entity.StatisticTypeUi

class FullstatsUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
) {
    val screenView: String
        get() = app.getString(R.string.fullstats_screen_view)

    /**
     * The state before the first load: a loading scene and no cells.
     */
    fun mapState() = FullstatsViewModel.State(scene = Scene.Loading(), cells = listOf())

    /**
     * Averages show one decimal, totals whole numbers.
     */
    fun mapState(
        state: Scene<List<FullStatisticPlayerEntity>>,
        onRefreshListener: () -> Unit,
        onClickListener: (ClickItem<FullStatisticPlayerUi>) -> Unit,
        isAverage: Boolean,
        womenFilter: Boolean,
    ) = FullstatsViewModel.State(
        scene = state,
        cells = baseSceneMapper.mapSceneToCells(state, errorAction = { onRefreshListener() }) { dataScene ->
            dataScene.data.orEmpty().mapIndexed { index, player ->
                val value = player.value ?: 0f
                // Rank is the position plus one, so the list must arrive sorted. A null value
                // shows as 0. Example: 12.46 shows as "12.5" when averaged, using the default
                // locale, and as "12" as a total, since toInt truncates.
                FullStatisticPlayerCell(
                    FullStatisticPlayerUi(
                        rank = (index + 1).toString(),
                        id = player.id,
                        name = player.name.orEmpty(),
                        teamName = player.teamName,
                        value = if (isAverage) String.format("%.1f", value) else value.toInt().toString(),
                        url = player.url,
                    ),
                    onClickListener,
                )
            }.ifEmpty {
                // The no-data cell's action does nothing.
                listOf(CommonFullEmptyCell(CommonErrorEntity(app.getString(R.string.statistic_no_data)), null) { })
            }
        },
    )

    /**
     * The API key of the stat (a StatisticType name): the NBL1 total or per-game key.
     */
    fun getType(type: String, isAverage: Boolean?): String = StatisticType.valueOf(type).let {
        // A null isAverage counts as false; valueOf throws IllegalArgumentException for a name
        // that is not a StatisticType.
        if (isAverage == true) it.apiNameOneAverage else it.apiNameOne
    }

    fun mapStatisticTypes(types: List<StatisticType>): List<StatisticTypeUi> {
        val titles = app.resources.getStringArray(R.array.fullstats_types)
        // Titles are indexed by ordinal, so fullstats_types must hold one title per StatisticType
        // in enum order; a shorter array throws ArrayIndexOutOfBoundsException.
        return types.map { StatisticTypeUi(title = titles[it.ordinal], name = it.name) }
    }
}
