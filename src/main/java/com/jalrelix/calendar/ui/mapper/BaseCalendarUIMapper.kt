/*
 * Turns a scene plus the selection indexes into screen state through a caller's builder. It also
 * turns the selected month into day strip cells, each carrying the list shown when that day is
 * picked. All list cells share one spacing decoration sized from the match cell padding.
 */
package com.jalrelix.calendar.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.calendar.ui.R
import com.jalrelix.calendar.ui.cell.CalendarDayCell
import com.jalrelix.calendar.ui.cell.CalendarNoMatchesCell
import com.jalrelix.calendar.ui.entity.CalendarDayMatchesUI
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull

/**
 * Maps a calendar season into the day strip of its selected month, each day holding the match
 * cards of that day, or a "no games" cell with a jump to the next game.
 */
open class BaseCalendarUIMapper(
    protected val app: Application,
    private val matchUIMapper: MatchUIMapper,
    private val showBoxScoresAndHighlights: Boolean,
) {
    /**
     * Resolved once; the view model logs it on each resume.
     */
    val screenView: String = app.getString(R.string.calendar_screen_view)

    /**
     * The padding in dp as whole pixels; the halves round down, so 33 px gives 16, 16, 33, 33.
     */
    private val space = dpToPx(app, MatchCell.CELL_PADDING).toInt()
    private val cellDecoration = SpaceItemDecoration<Cell<*>>(space / 2, space / 2, space, space)

    /**
     * Builds the state from the scene's season with the selected month and day put in it.
     */
    fun <S> mapState(
        newScene: Scene<CalendarSeasonMatchesEntity>,
        selectedMonthIndex: Int,
        selectedDayIndex: Int,
        build: (entity: CalendarSeasonMatchesEntity?, indexDay: Int) -> S,
    ): S {
        // A scene without data gives null; otherwise the data is copied with the indexes from the
        // flows.
        val entity = newScene.getDataOrNull()?.copy(
            selectedMonthIndex = selectedMonthIndex,
            selectedDayIndex = selectedDayIndex,
        )
        // The day index also goes to the builder directly, so it is there even when entity is
        // null.
        return build(entity, selectedDayIndex)
    }

    /**
     * No entity or no selected month gives an empty strip; each cell's index is its position in
     * the month.
     */
    fun mapDataToCells(
        entity: CalendarSeasonMatchesEntity?,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler,
        onNextGameClickListener: (Long) -> Unit,
        onDayMatchesClickListener: (ClickItem<CalendarDayMatchesUI>) -> Unit,
    ): List<Cell<CalendarDayMatchesUI>> = entity?.selectedMonth?.days.orEmpty().mapIndexed { index, day ->
        val cells: List<Cell<*>> = if (day.matches.isEmpty()) {
            // A null nextMatchDate makes the cell hide its jump button.
            listOf(CalendarNoMatchesCell(day.nextMatchDate, cellDecoration, onNextGameClickListener))
        } else {
            day.matches.map { match ->
                MatchCell(
                    matchUIMapper.mapMatch(match, showBoxScoresAndHighlights, isLoggedIn, matchClicksHandler),
                    cellDecoration,
                    matchClicksHandler.onMatchClickListener,
                )
            }
        }
        // A day is selected when its index equals selectedDayIndex, so index 4 marks the fifth
        // day.
        CalendarDayCell(
            CalendarDayMatchesUI(index, day.date, day.matches.isNotEmpty(), index == entity?.selectedDayIndex, cells),
            onDayMatchesClickListener,
        )
    }
}
