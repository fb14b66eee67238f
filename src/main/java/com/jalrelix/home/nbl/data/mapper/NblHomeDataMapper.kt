/*
 * Maps NBL home responses to home entities, defaulting missing values instead of dropping items.
 */
package com.jalrelix.home.nbl.data.mapper

import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeFavoriteTeamEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.nbl.data.entity.HomeMediaData
import com.jalrelix.home.nbl.data.entity.HomeTeamStatsData
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDbEntity

class NblHomeDataMapper {

    fun mapContent(heroesData: List<HomeMediaData>, highlightsData: List<HomeMediaData>) =
        HomeContentEntity(mapMedia(heroesData), mapMedia(highlightsData))

    /**
     * An item without an id keeps its place, with an empty id.
     */
    fun mapMedia(news: List<HomeMediaData>): List<HomeMediaEntity> =
        news.map { HomeMediaEntity(it.id.orEmpty(), it.title, it.image, it.date) }

    /**
     * Id and name come from the stored favourite rather than stats.teamId; missing wins or losses
     * become 0, while position stays null.
     */
    fun mapStats(stats: HomeTeamStatsData, team: FavoriteTeamDbEntity) =
        HomeFavoriteTeamEntity(team.id, team.name, stats.wins ?: 0, stats.losses ?: 0, stats.position)
}
