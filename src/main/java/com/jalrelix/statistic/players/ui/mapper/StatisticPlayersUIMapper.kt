/*
 * Turns a scene of statistic categories into the cells shown on the players statistics screen, and
 * also provides an initial loading state. mapState hands the scene and a retry action to
 * BaseSceneMapper, passing a lambda that builds cells from a data scene through mapDataToCells.
 * Each non-null category becomes one card cell with its top five players ranked by that category's
 * value and formatted for display. If no cards are produced, a single empty-state cell is shown
 * instead. The two spacing decorations are built once per mapper and reused by every card and
 * player row.
 */
package com.jalrelix.statistic.players.ui.mapper

import android.app.Application
import android.text.TextUtils
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.cell.CommonFullEmptyCell
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.players.core.entity.PlayerEntity
import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.ui.R
import com.jalrelix.statistic.players.ui.StatisticPlayersViewModel
import com.jalrelix.statistic.players.ui.cells.PlayerWithStatsCell
import com.jalrelix.statistic.players.ui.cells.StatisticPlayersCell
import com.jalrelix.statistic.players.ui.entity.PlayerWithStatsUI
import com.jalrelix.statistic.players.ui.entity.StatisticPlayersUI

class StatisticPlayersUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
) {

    /**
     * Card spacing is converted from dp to whole pixels once, at construction: 10, 10, 20 and 20
     * dp. SpaceItemDecoration decides which side each value applies to.
     */
    private val statisticPlayerDecoration: ItemDecoration<Cell<*>> =
        SpaceItemDecoration<Cell<*>>(
            app.dpToPx(10f).toInt(),
            app.dpToPx(10f).toInt(),
            app.dpToPx(20f).toInt(),
            app.dpToPx(20f).toInt()
        )
    /**
     * A single 2 dp spacing value is shared by every player row cell inside the cards.
     */
    private val statisticItemPlayerDecoration: ItemDecoration<Cell<*>> =
        SpaceItemDecoration<Cell<*>>(
            app.dpToPx(2f).toInt()
        )

    /**
     * The same statsClickListener and isPlayerVisible values are passed to every card built from
     * the data scene.
     */
    fun mapState(
        newScene: Scene<List<StatisticPlayersEntity?>>,
        onRetryClicked: () -> Unit,
        statsClickListener: (ClickItem<StatisticPlayersUI>) -> Unit,
        isPlayerVisible: Boolean,
    ) = StatisticPlayersViewModel.State(
        newScene = newScene,
        cells = baseSceneMapper.mapSceneToCells(
            scene = newScene,
            errorAction = { onRetryClicked() }
        ) { dataScene ->
            mapDataToCells(dataScene, statsClickListener, isPlayerVisible)
        },
    )

    /**
     * This is the state before any data arrives: a loading scene with no cells.
     */
    fun mapState() = StatisticPlayersViewModel.State(
        newScene = Scene.Loading(),
        cells = listOf(),
    )

    private fun mapDataToCells(
        scene: Scene.Data<List<StatisticPlayersEntity?>>,
        statsClickListener: (ClickItem<StatisticPlayersUI>) -> Unit,
        isPlayerVisible: Boolean
    ): List<Cell<*>> {
        // A null data list is treated as empty, which leads to the empty-state cell below.
        val cells = scene.data.orEmpty()
            .mapNotNull {
                // Null categories are dropped rather than rendered.
                it ?: return@mapNotNull null
                // Both this when and the one in getValue are exhaustive expressions over Type, so
                // adding a Type requires a branch in each.
                val title = when (it.type) {
                    StatisticPlayersEntity.Type.POINTS -> {
                        app.getString(R.string.stats_players_points)
                    }
                    StatisticPlayersEntity.Type.REBOUNDS -> {
                        app.getString(R.string.stats_players_rebounds)
                    }
                    StatisticPlayersEntity.Type.ASSISTS -> {
                        app.getString(R.string.stats_players_assists)
                    }
                    StatisticPlayersEntity.Type.BLOCKS -> {
                        app.getString(R.string.stats_players_blocks)
                    }
                    StatisticPlayersEntity.Type.STEALS -> {
                        app.getString(R.string.stats_players_steals)
                    }
                    StatisticPlayersEntity.Type.POINTERS -> {
                        app.getString(R.string.stats_players_pointers)
                    }
                    StatisticPlayersEntity.Type.SUPER_COACH -> {
                        app.getString(R.string.stats_players_super_coach)
                    }
                }
                // The same selector is used for ranking and for the shown value, so the order
                // always matches the numbers displayed. It yields null when a player lacks that
                // stat.
                val getValue: (PlayerEntity) -> Float? = { playerEntity: PlayerEntity ->
                    when (it.type) {
                        StatisticPlayersEntity.Type.POINTS -> playerEntity.pointsAverage
                        StatisticPlayersEntity.Type.REBOUNDS -> playerEntity.reboundsTotalAverage
                        StatisticPlayersEntity.Type.ASSISTS -> playerEntity.assistsAverage
                        StatisticPlayersEntity.Type.BLOCKS -> playerEntity.blocksAverage
                        StatisticPlayersEntity.Type.STEALS -> playerEntity.stealsAverage
                        StatisticPlayersEntity.Type.POINTERS -> playerEntity.threePointersMadeAverage
                        StatisticPlayersEntity.Type.SUPER_COACH -> playerEntity.superCoach?.toFloat()
                    }
                }
                val players = it.players
                    .sortedByDescending {
                        getValue.invoke(it)
                    }
                    .take(5)
                    .mapIndexed { i, player ->
                        // Name is shown as "<first letter>. <text after the first space>"
                        val initial = player.name?.substring(0, 1)
                        var surname: String? = ""
                        try {
                            // For example, "Jane Doe" gives initial "J", and substring from the
                            // space, trimmed, gives "Doe". These are joined below as "J. Doe".
                            surname = player.name?.substring(player.name?.indexOf(" ") ?: 0)
                                ?.trim()
                        } catch (e: Exception) { }
                        // A missing stat is displayed as zero.
                        val value = getValue.invoke(player) ?: 0f
                        val valueWithPattern =
                            if (it.type == StatisticPlayersEntity.Type.SUPER_COACH) {
                                // The fractional part is truncated: 12.7 is shown as "12".
                                value.toInt().toString()
                            } else {
                                // This uses the device's default locale, so 23.46 becomes "23.5",
                                // or "23,5" where a comma is the decimal mark.
                                String.format("%.1f", getValue.invoke(player) ?: 0f)
                            }
                        // The id is the 1-based rank after sorting, and isFirst marks the leader.
                        PlayerWithStatsUI(
                            id = (i + 1).toString(),
                            name = TextUtils.join(". ", listOfNotNull(initial, surname)),
                            image = player.image,
                            value = valueWithPattern,
                            isFirst = i == 0
                        )
                    }
                // The leader image is taken from the top-ranked player, and is null when the
                // category has no players.
                val statisticPlayersUI = StatisticPlayersUI(
                    title = title,
                    teamImage = it.logo,
                    leaderImage = players.firstOrNull()?.image,
                    isPlayerVisible = isPlayerVisible,
                    color = it.color,
                    players = players.map {
                        PlayerWithStatsCell(
                            it,
                            statisticItemPlayerDecoration
                        )
                    },
                    type = it.type
                )

                // Every card shares the same outer decoration and forwards clicks to
                // statsClickListener.
                StatisticPlayersCell(statisticPlayersUI, statisticPlayerDecoration, statsClickListener)
            }
        // The empty-state cell is given the no-data message, a null second argument and a click
        // action that does nothing.
        return cells.ifEmpty {
            listOf(
                CommonFullEmptyCell(
                    CommonErrorEntity(
                        app.getString(
                            R.string.statistic_no_data
                        )
                    ),
                    null,
                    { }
                )
            )
        }
    }

    /**
     * The analytics screen-view name is read from string resources.
     */
    fun getScreenView() = app.getString(R.string.analytics_screen_view)
}
