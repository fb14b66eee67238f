/*
 * Builds the fullstats repository's player statistics and filter data by fetching from the API
 * data sources and handing the results to the mapper. Statistics take one of two routes: a
 * super-coach route that first builds FullstatsData from top-player records, or a general route
 * that picks a mapper call by the type of the source's result. Filter data joins a team list with
 * the seasons list. Each suspend method runs its work in one async block inside supervisorScope
 * and awaits that block.
 */
package com.jalrelix.statistic.fullstats.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.fullstats.core.entity.FilterEntity
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.core.entity.StatisticType
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.data.datasource.FullstatsApiDataSource
import com.jalrelix.statistic.fullstats.data.entity.FullstatsData
import com.jalrelix.statistic.fullstats.data.entity.Images
import com.jalrelix.statistic.fullstats.data.entity.Photo
import com.jalrelix.statistic.fullstats.data.entity.S1
import com.jalrelix.statistic.fullstats.data.mapper.FullStatsDataMapper
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * The conference repository is optional: when it is null, teams come from remote config and
 * seasons are requested without a competition id.
 */
class FullstatsRepositoryImpl(private val statisticApiDataSource: FullstatsApiDataSource,
                              private val comparisonApiDataSource: StatisticComparisonApiDataSource,
                              private val statisticMapper: FullStatsDataMapper,
                              private val configRepository: ConfigRepository,
                              private val conferencesRepository: ConferencesRepository?) : FullstatsRepository {
    /**
     * Returns every StatisticType constant, in declaration order.
     */
    override fun getStatisticTypes(): List<StatisticType> = StatisticType.values().toList()

    override suspend fun getFullstats(seasonId: String,
                                      teamId: String?,
                                      type: String,
                                      isAvarage: Boolean): List<FullStatisticPlayerEntity> = supervisorScope {
        async {
            // The match ignores case and checks for a substring, so a type such as
            // "SuperCoachAverage" also takes this route.
            if (type.contains("superCoach", true)) {

                val data = statisticApiDataSource.getTopSuperCoachPlayers(seasonId, 500, teamId)
                val mapped = data.map { superCoach ->
                    val name = superCoach.personName.split(" ")
                    val teamId = superCoach.teamId
                    val personId = superCoach.personId
                    val superCoacValue = superCoach.superCoach.toInt()
                    val superCoachAverage = superCoach.superCoachAverage

                    // The name is split on spaces, and the last word becomes the family name while
                    // the words before it become the first name. For example, "Anna Maria Smith"
                    // gives "Anna Maria" and "Smith", and a single word gives an empty first name.
                    FullstatsData(
                            personId = personId,
                            firstName = name.dropLast(1).joinToString(" "),
                            familyName = name.last(),
                            superCoach = superCoacValue,
                            superCoachAverage = superCoachAverage,
                            teamId = teamId,
                            images = Images(Photo(S1(url = superCoach.image?.s1?.url)))
                    )


                }
                // The converted list goes through the same list mapper as the general route,
                // together with remote config and the averaging flag.
                statisticMapper.mapFullStats(mapped, type, configRepository.getRemoteConfig(), isAvarage)
            } else {
                val data = statisticApiDataSource.getFullstats(seasonId, teamId, type)
                // The runtime type of the data source's result decides which mapper call is used.
                if (data is StatisticPlayerOneData) {
                    // The !! throws a NullPointerException if the mapper returns null for this
                    // single-object result.
                    statisticMapper.mapFullStatsOne(data, type)!!
                } else {
                    // Any result that is not StatisticPlayerOneData is cast to a list of
                    // FullstatsData.
                    statisticMapper.mapFullStats(data as List<FullstatsData>, type, configRepository.getRemoteConfig(), isAvarage)
                }
            }
        }.await()
    }

    override suspend fun getFilterData(selectedSeason: String?): FilterEntity = supervisorScope {
        async {
            val teams = if (conferencesRepository == null) {
                configRepository.getRemoteConfig().teams
            } else {
                // When no conference is selected, the conference name and division type are passed
                // as null.
                val selectedConference = conferencesRepository.getSelectedConference()
                statisticMapper.mapTeams(comparisonApiDataSource
                        .getTeams(
                                selectedSeason,
                                selectedConference?.conferenceName,
                                selectedConference?.divisionType?.name
                        ) as List<TeamOneData>
                )
            }
            // The competition id is null when there is no conference repository or no selected
            // conference.
            statisticMapper.mapFilters(
                    teams,
                    statisticApiDataSource.getFiltersSeasons(
                            conferencesRepository?.getSelectedConference()?.competitionId
                    )
            )
        }.await()
    }
}
