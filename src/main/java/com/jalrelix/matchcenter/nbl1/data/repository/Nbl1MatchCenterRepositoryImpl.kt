/*
 * Serves NBL1 match-center data by loading a match from the remote API, mapping it to a
 * MatchEntity and choosing the detail tabs that suit its status. observeMatchDetails returns a
 * cold flow that makes one getMatch call per collection and emits one MatchDetailsEntity; a failed
 * request or mapping reaches the collector as an exception. Login state is forwarded from the
 * profile repository, and the header is built by the shared MatchCenterRepositoryUtils helper
 * using this league's video loader and header strings.
 */
package com.jalrelix.matchcenter.nbl1.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.matchcenter.core.entity.MatchDetailsEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsHeaderEntity
import com.jalrelix.matchcenter.core.repository.MatchCenterRepository
import com.jalrelix.matchcenter.core.repository.MatchCenterRepositoryUtils
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterApiDataSource
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterHeaderApiDataSource
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.data.mapper.VideoDataMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class Nbl1MatchCenterRepositoryImpl(
    private val profileRepository: ProfileRepository,
    private val configRepository: ConfigRepository,
    private val matchCenterApiDataSource: Nbl1MatchCenterApiDataSource,
    private val matchCenterHeaderApiDataSource: Nbl1MatchCenterHeaderApiDataSource,
    private val matchMapper: Nbl1MatchDataMapper,
    private val videoDataMapper: VideoDataMapper,
) : MatchCenterRepository<Nbl1MatchDetailsTab> {

    override fun observeMatchDetails(
        id: String,
        withCache: Boolean,
        isGameOfWeek: Boolean,
    ): Flow<MatchDetailsEntity<Nbl1MatchDetailsTab>> {
        // The request runs only when the flow is collected, and runs again on each new collection;
        // no result is kept between collections.
        return flow {
            val match = matchCenterApiDataSource.getMatch(id)
            emit(match)
        }.map {
            // Remote config is read on every emission; the game-of-the-week flag comes from the arguments alone.
            val entity = matchMapper.mapMatch(
                match = it,
                gamesOfWeek = emptyList(),
                remoteConfig = configRepository.getRemoteConfig(),
                isGameOfWeekMatch = isGameOfWeek
            )
            // The when is used as an expression with no else branch, so every status must be
            // listed; adding a status value stops this from compiling until it is given a tab
            // list.
            val tabs = when (entity.status) {
                MatchEntity.Status.PRE_GAME, MatchEntity.Status.UNKNOWN -> {
                    listOf(Nbl1MatchDetailsTab.UPCOMING)
                }

                MatchEntity.Status.LIVE -> {
                    listOf(
                        Nbl1MatchDetailsTab.SUMMARY,
                        Nbl1MatchDetailsTab.BOX_SCORE,
                        Nbl1MatchDetailsTab.VIDEOS,
                        Nbl1MatchDetailsTab.PLAY_BY_PLAY
                    )
                }
                // Finished matches get the same four tabs in the same order as live ones, so a
                // FINISHED match yields SUMMARY, BOX_SCORE, VIDEOS, PLAY_BY_PLAY.
                MatchEntity.Status.FINISHED -> {
                    listOf(
                        Nbl1MatchDetailsTab.SUMMARY,
                        Nbl1MatchDetailsTab.BOX_SCORE,
                        Nbl1MatchDetailsTab.VIDEOS,
                        Nbl1MatchDetailsTab.PLAY_BY_PLAY
                    )
                }
            }

            MatchDetailsEntity(
                match = entity,
                tabs = tabs
            )
        }
    }

    override fun observeIsLoggedIn(): Flow<Boolean> {
        return profileRepository.observeIsLoggedIn()
    }

    /**
     * Hands the helper a loader that fetches header videos for a match id and maps them, followed
     * by the three header strings in the order hightlights, condensedGame, fullGame and a final
     * null argument.
     */
    override suspend fun getMatchDetailsHeader(match: MatchEntity): MatchDetailsHeaderEntity {
        return MatchCenterRepositoryUtils.getMatchDetailsHeader(
            match,
            {
                videoDataMapper.mapVideos(matchCenterHeaderApiDataSource.getMatchHeaderVideos(it))
            },
            matchCenterHeaderApiDataSource.hightlights,
            matchCenterHeaderApiDataSource.condensedGame,
            matchCenterHeaderApiDataSource.fullGame,
            null,
        )
    }
}
