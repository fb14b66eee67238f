/*
 * Declares the match centre's data access: a flow of a match with its tabs for an id and two
 * flags, a flow of the login state, and a suspending load of a match's header videos.
 */
package com.jalrelix.matchcenter.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsHeaderEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab
import kotlinx.coroutines.flow.Flow

interface MatchCenterRepository<TAB : MatchDetailsTab> {

    fun observeMatchDetails(id: String, withCache: Boolean, isGameOfWeek: Boolean): Flow<MatchDetailsEntity<TAB>>

    fun observeIsLoggedIn(): Flow<Boolean>

    suspend fun getMatchDetailsHeader(match: MatchEntity): MatchDetailsHeaderEntity
}
