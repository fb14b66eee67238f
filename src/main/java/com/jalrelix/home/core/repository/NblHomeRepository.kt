/*
 * Home screen data contract: the highlights source id and the user id are read synchronously;
 * user, login state, matches and favourite team stats come as flows; content and paged news are
 * suspend loads.
 */
package com.jalrelix.home.core.repository

import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeFavoriteTeamEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.match.core.entity.MatchEntity
import kotlinx.coroutines.flow.Flow

interface NblHomeRepository {
    fun getHighlightsContentSourceId(): String

    fun getUserId(): String?

    fun observeUserId(): Flow<String?>

    fun observeIsLoggedIn(): Flow<Boolean>

    suspend fun getContent(): HomeContentEntity

    /**
     * The home season's matches from yesterday on, by date; withCache emits the kept list first.
     */
    fun observeMatches(withCache: Boolean): Flow<List<MatchEntity>>

    suspend fun getHomeNews(page: Int): List<HomeMediaEntity>

    fun getHomeFavoriteTeamStats(): Flow<HomeFavoriteTeamEntity>
}
