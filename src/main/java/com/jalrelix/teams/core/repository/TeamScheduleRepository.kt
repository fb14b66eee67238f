/*
 * Gives a team's schedule page two flows: whether the user is logged in, and the matches of the
 * team's conference season.
 */
package com.jalrelix.teams.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import kotlinx.coroutines.flow.Flow

interface TeamScheduleRepository {
    fun observeIsLoggedIn(): Flow<Boolean>

    /** The team's matches of its conference's season. */
    fun observeSeasonMatches(params: TeamInfoParams, force: Boolean): Flow<List<MatchEntity>>
}
