/*
 * Koin module for the team pages. The analytics and the schedule mapper are factories, built anew
 * on each request. The view models receive the team id or TeamInfoParams as lookup parameters.
 * Every other argument comes from get().
 */
package com.jalrelix.teams.ui.di

import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.details.TeamDetailsAnalyticsImpl
import com.jalrelix.teams.ui.details.TeamDetailsViewModel
import com.jalrelix.teams.ui.details.page.TeamRoasterViewModel
import com.jalrelix.teams.ui.details.page.TeamScheduleViewModel
import com.jalrelix.teams.ui.mapper.TeamScheduleUiMapper
import com.jalrelix.ui.details.info.NblOneTeamInfoViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val teamsUiModule = module {
    factory<TeamDetailsAnalytics> { TeamDetailsAnalyticsImpl() }
    factory { TeamScheduleUiMapper(androidApplication(), get(), get()) }
    viewModel { (teamId: String) -> TeamDetailsViewModel(teamId, get()) }
    viewModel { (params: TeamInfoParams) -> TeamScheduleViewModel(params, get(), get(), get()) }
    viewModel { (params: TeamInfoParams) -> TeamRoasterViewModel(params, get(), get(), get()) }
    // The parameters are taken by position, so callers must pass the params first and the parent
    // TeamDetailsViewModel second.
    viewModel { (params: TeamInfoParams, parent: TeamDetailsViewModel) ->
        NblOneTeamInfoViewModel(params, parent, get(), get(), get(), androidApplication())
    }
}
