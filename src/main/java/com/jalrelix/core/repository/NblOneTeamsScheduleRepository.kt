/*
 * Lets an NBL1 schedule source satisfy the shared TeamScheduleRepository by supplying only
 * one-shot fixture loading.
 */
package com.jalrelix.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.repository.TeamScheduleRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface NblOneTeamsScheduleRepository : TeamScheduleRepository {

    /** gender: a DivisionType name. */
    suspend fun getTeamFixtures(teamId: String, conferenceName: String, gender: String): List<MatchEntity>

    /**
     * Cold flow that loads and emits once per collector; force is not read, and a null conference
     * name is sent as an empty string.
     */
    override fun observeSeasonMatches(params: TeamInfoParams, force: Boolean): Flow<List<MatchEntity>> =
        flow { emit(getTeamFixtures(params.teamId, params.conferenceName.orEmpty(), params.divisionName)) }
}
