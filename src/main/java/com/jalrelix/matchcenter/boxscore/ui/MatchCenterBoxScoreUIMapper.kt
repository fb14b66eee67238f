/*
 * Turns a scene of box score data into list cells. baseSceneMapper handles the scene itself, with
 * retry as the error action, and the data is turned into rows for each team. Each row's fields are
 * paired with the PlayerMatchStatFieldUI.Type values by position. So the 27 values in mapPlayer
 * must follow the enum's order, and the titles array, indexed by ordinal, needs an entry for each
 * type. A title row of column names comes first for each team, followed by one row per player.
 */
package com.jalrelix.matchcenter.boxscore.ui

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.matchcenter.boxscore.core.entity.PlayerMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamsPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.ui.cell.PlayerMatchStatsCell
import com.jalrelix.matchcenter.boxscore.ui.decoration.PlayerAndTitleItemDecoration
import com.jalrelix.matchcenter.boxscore.ui.entity.MatchCenterBoxScoreUI
import com.jalrelix.matchcenter.boxscore.ui.entity.PlayerMatchStatFieldUI
import com.jalrelix.matchcenter.boxscore.ui.entity.PlayerMatchStatsUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import java.util.Locale

/**
 * The box score: for each team a row of column titles led by the team's name, then a row per
 * player.
 */
class MatchCenterBoxScoreUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
) {
    /**
     * This is read from the resources on every access rather than stored.
     */
    val screenView: String
        get() = app.getString(R.string.match_center_box_score_screen_view)

    /**
     * Title rows get a black colour with 16dp above and 2dp below. Sizes are cut down to whole
     * pixels, so 2dp at a density of 2.625 gives 5.25, which becomes 5.
     */
    private val titleDecoration = PlayerAndTitleItemDecoration(
        app.getColorInt(R.color.nbl_black),
        top = app.dpToPx(16f).toInt(),
        bottom = app.dpToPx(2f).toInt(),
    )
    /**
     * Player rows get a warm grey colour and 1dp below.
     */
    private val playerDecoration = PlayerAndTitleItemDecoration(app.getColorInt(R.color.warmGrey), bottom = app.dpToPx(1f).toInt())

    /**
     * A scene with null data gives no data cells, because orEmpty turns the missing team list into
     * an empty one. Teams keep their order, home first.
     */
    fun mapCells(
        scene: Scene<TeamsPlayersMatchStatsEntity?>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
    ): List<Cell<*>> = baseSceneMapper.mapSceneToCells(scene, errorAction = onRetryClicked) { data ->
        data.data?.teams.orEmpty().map(::mapTeam).flatMap { it.cells }
    }

    private fun mapTeam(team: TeamPlayersMatchStatsEntity): MatchCenterBoxScoreUI {
        // The titles array is indexed by each type's ordinal. The NAME column instead takes the
        // team's name, so the title row reads as a team heading.
        val titles = app.resources.getStringArray(R.array.match_center_box_score_titles)
        val titleRow = PlayerMatchStatsUI(
            personId = null,
            fullName = team.team.name,
            fields = PlayerMatchStatFieldUI.Type.values().map { type ->
                PlayerMatchStatFieldUI(type, if (type == PlayerMatchStatFieldUI.Type.NAME) team.team.name else titles[type.ordinal])
            },
        )
        return MatchCenterBoxScoreUI(
            team = team.team,
            cells = listOf(PlayerMatchStatsCell(titleRow, "team-${team.team.id}", titleDecoration)) +
                team.players.map { player -> PlayerMatchStatsCell(mapPlayer(player), "player-${team.team.id}-${player.personId}", playerDecoration) },
        )
    }

    private fun mapPlayer(player: PlayerMatchStatsEntity) = PlayerMatchStatsUI(
        personId = player.personId,
        fullName = player.fullName,
        fields = with(player) {
            // Minutes in seconds become m:ss, so 1530 gives "25:30" and 59 gives "0:59". A null
            // minute leaves the field empty.
            listOf(
                jersey, fullName, playingPosition, minutes?.let { "%d:%02d".format(it / 60, it % 60) },
                points, reboundsTotal, assists, steals, blocks, superCoach,
                fieldGoalsMade, fieldGoalsAttempted, percentage(fieldGoalsPercentage),
                twoPointersMade, twoPointersAttempted, percentage(twoPointersPercentage),
                threePointersMade, threePointersAttempted, percentage(threePointersPercentage),
                freeThrowsMade, freeThrowsAttempted, percentage(freeThrowsPercentage),
                reboundsOffensive, reboundsDefensive, turnovers, foulsPersonal, plusMinusPoints,
            )
        }.zip(PlayerMatchStatFieldUI.Type.values()) { value, type -> PlayerMatchStatFieldUI(type, value?.toString()) },
    )

    /**
     * Locale.ROOT always gives one decimal with a dot, whatever the device locale: 45.5f gives
     * "45.5" and 50f gives "50.0".
     */
    private fun percentage(value: Float) = String.format(Locale.ROOT, "%.1f", value)
}
