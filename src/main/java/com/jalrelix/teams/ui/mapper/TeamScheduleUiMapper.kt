/*
 * Builds the team schedule state: match cards with box scores and highlights, or the loader, error
 * or empty cell chosen by the scene mapper. One spacing decoration is built per mapper and shared
 * by all its cards.
 */
package com.jalrelix.teams.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.teams.ui.details.page.TeamScheduleViewModel

/**
 * The team's match cards, with box scores and highlights, or the loader, error or empty cell.
 */
class TeamScheduleUiMapper(
    app: Application,
    private val matchUIMapper: MatchUIMapper,
    private val sceneMapper: BaseSceneMapper
) {
    /**
     * Converts the match cell padding from dp to pixels once; toInt drops the fraction.
     */
    private val space = dpToPx(app, MatchCell.CELL_PADDING).toInt()
    /**
     * Half the spacing goes in the first two slots and the full spacing in the last two. With 17
     * px the halves are 8, by integer division.
     */
    private val cellDecoration = SpaceItemDecoration<Cell<*>>(space / 2, space / 2, space, space)

    /**
     * The state before any scene arrives: Loading with no cells.
     */
    fun mapState(): TeamScheduleViewModel.State = TeamScheduleViewModel.State(Scene.Loading(), emptyList())

    /**
     * isLoggedIn is read only while the cards are built, so a change of login needs another
     * mapState call to redraw them.
     */
    fun mapState(
        scene: Scene<List<MatchEntity>>,
        isLoggedIn: Boolean,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        matchClicksHandler: MatchClicksHandler
    ) = TeamScheduleViewModel.State(scene, sceneMapper.mapSceneToCells(scene, onRetryClicked) { dataScene ->
        dataScene.data.orEmpty().map { match ->
            MatchCell(
                matchUIMapper.mapMatch(match, true, isLoggedIn, matchClicksHandler),
                cellDecoration,
                matchClicksHandler.onMatchClickListener
            )
        }
    })

    /**
     * A fixed screen view name for the schedule page.
     */
    fun getScreenView(): String? = "Team Schedule"
}
