/*
 * Supplies the home screen's data: hero and highlight content fetched in parallel, paged news, the
 * season's matches from yesterday onward served through a cache, statistics for the stored
 * favorite team, and user identity passed through from the profile repository. Matches depend on
 * remote config twice, once for the season id when the flow is built and again for mapping each
 * emitted list. The favorite-team stats flow fetches from the API on each change of the stored
 * team.
 */
package com.jalrelix.home.nbl.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.config.data.mapper.ConfigTeamDataMapper
import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeFavoriteTeamEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.core.repository.NblHomeRepository
import com.jalrelix.home.nbl.data.datasource.NblHomeApiDataSource
import com.jalrelix.home.nbl.data.mapper.NblHomeDataMapper
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.match.nbl.data.mapper.MatchDataMapper
import com.jalrelix.nbl.core.extensions.defaultCalendar
import com.jalrelix.nbl.core.extensions.toStartOfDay
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.utils.Cache
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.sportsbet.data.entity.SportsBetEventDetailsData
import com.jalrelix.video.data.mapper.VideoDataMapper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.supervisorScope
import java.util.Calendar

internal class NblHomeRepositoryImpl(
    private val configRepository: ConfigRepository,
    private val profileRepository: ProfileRepository,
    private val homeApiDataSource: NblHomeApiDataSource,
    private val homeMapper: NblHomeDataMapper,
    private val matchDataMapper: MatchDataMapper,
    private val configTeamDataMapper: ConfigTeamDataMapper,
    private val videoMapper: VideoDataMapper,
    private val favoriteTeamsDatabaseSource: FavoriteTeamsDatabaseSource,
) : NblHomeRepository {

    /**
     * Read once at construction, so getUserId returns that snapshot; observeUserId reflects later
     * changes.
     */
    private val userId = profileRepository.getUserId()
    /**
     * Lives as long as this repository and is shared by every observeMatches call.
     */
    private val cache = Cache<List<MatchData>>()

    override fun getHighlightsContentSourceId(): String {
        return homeApiDataSource.getHighlightsContentSourceId()
    }

    override fun getUserId(): String? = userId

    override fun observeUserId(): Flow<String?> = profileRepository.observeUserId()

    override fun observeIsLoggedIn(): Flow<Boolean> = profileRepository.observeIsLoggedIn()

    /**
     * In supervisorScope, a failing child does not cancel its sibling, but its exception is
     * rethrown at await, so getContent still fails if either request fails.
     */
    override suspend fun getContent(): HomeContentEntity = supervisorScope {
        val heroesData = async { homeApiDataSource.getHeroes() }
        val highlightsData = async { homeApiDataSource.getHighlights() }

        return@supervisorScope homeMapper.mapContent(
            heroesData = heroesData.await(),
            highlightsData = highlightsData.await(),
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeMatches(withCache: Boolean): Flow<List<MatchEntity>> {
        // Read once when the flow is built, so a later config change does not alter the season of
        // an existing flow.
        val seasonId = configRepository.getRemoteConfig().seasonsInfo.homeSeasonId

        // A null or blank season id gives a single empty list and never touches the cache or API.
        if (seasonId.isNullOrBlank()) {
            return flowOf(emptyList())
        }

        return cache
            .observe(withCache) {
                homeApiDataSource.getHomeMatches(seasonId, getDateFromToday())
            }
            .flatMapLatest { matches ->
                flowOf(mapMatches(matches, null))
            }
    }

    private fun mapMatches(
        matches: List<MatchData>,
        bettingEventsDetails: Map<MatchData, SportsBetEventDetailsData>?,
    ): List<MatchEntity> {
        // Config is fetched anew for every mapped list, unlike the season id above.
        val remoteConfig = configRepository.getRemoteConfig()
        val matchEntities = matches.map {
            matchDataMapper.mapMatch(it, remoteConfig, bettingEventsDetails?.get(it))
        }
        // sortedBy is stable, so matches with equal dates keep the API's order.
        return matchEntities.sortedBy { it.date }
    }

    override suspend fun getHomeNews(page: Int): List<HomeMediaEntity> {
        return homeMapper.mapMedia(homeApiDataSource.getNews(page, null))
    }

    override fun getHomeFavoriteTeamStats(): Flow<HomeFavoriteTeamEntity> {
        // Each emission of the stored favorite triggers a new stats request for that team's id.
        return favoriteTeamsDatabaseSource.get().map { team ->
            homeMapper.mapStats(homeApiDataSource.getTeamStats(team.id), team)
        }
    }

    // Start of yesterday, in milliseconds
    private fun getDateFromToday() =
        defaultCalendar.apply {
            // Calendar.add rolls across month boundaries, so on 1 March this yields the last day
            // of February before toStartOfDay runs.
            add(Calendar.DAY_OF_MONTH, -1)
            toStartOfDay()
        }
            .timeInMillis
}
