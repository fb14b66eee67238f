/*
 * Turns a calendar scene into the screen state of the Nbl1 calendar view model. The no-argument
 * mapState gives an empty starting state. The other overload hands a builder lambda to the
 * inherited mapState, which supplies the season entity and the selected day index. The builder
 * maps the entity to per-day cells once, then lets baseSceneMapper wrap the scene, with retry
 * handling, around the cells of the selected day.
 */
package com.jalrelix.calendar.nbl1.ui.mapper

import android.app.Application
import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.calendar.nbl1.ui.Nbl1CalendarViewModel
import com.jalrelix.calendar.ui.entity.CalendarDayMatchesUI
import com.jalrelix.calendar.ui.mapper.BaseCalendarUIMapper
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper

class Nbl1CalendarUIMapper(
    app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    matchUIMapper: MatchUIMapper
) : BaseCalendarUIMapper(app, matchUIMapper, true) {
    
    /**
     * Starting state before any scene arrives: not refreshing, no entity and two empty cell lists.
     */
    fun mapState(): Nbl1CalendarViewModel.State {
        return Nbl1CalendarViewModel.State(
            false,
            null,
            listOf(),
            listOf()
        )
    }
    fun mapState(
        newScene: Scene<CalendarSeasonMatchesEntity>,
        selectedMonthIndex: Int,
        selectedDayIndex: Int,
        isLoggedIn: Boolean,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        matchClicksHandler: MatchClicksHandler,
        onNextGameClickListener: (Long) -> Unit,
        onDayMatchesClickListener: (ClickItem<CalendarDayMatchesUI>) -> Unit
    ): Nbl1CalendarViewModel.State {
        return mapState(newScene, selectedMonthIndex, selectedDayIndex) { entity, indexDay ->
            val list = mapDataToCells(entity, isLoggedIn, matchClicksHandler, onNextGameClickListener, onDayMatchesClickListener)
            Nbl1CalendarViewModel.State(
                newScene.isRefreshing,
                entity,
                baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) {
                    // An out-of-range index gives no cells: with three days and indexDay 5,
                    // getOrNull returns null and an empty list is shown.
                    list.getOrNull(indexDay)?.data?.cells ?: emptyList()
                },
                list
            )
        }
    }
}
