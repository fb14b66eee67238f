/*
 * Turns NBL1 team responses into domain entities: socials become name-to-url pairs, stats carry
 * three per-game averages, and news items become home media with parsed dates. Socials and news
 * missing a required value are dropped, while stats keep their nulls.
 */
package com.jalrelix.data.mapper

import com.jalrelix.data.entity.NblOneTeamSocialData
import com.jalrelix.data.entity.NblOneTeamStatsData
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeParse
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.news_details.data.entity.NewsDetailsDataItemData
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamStatsEntity

class NblOneTeamInfoDataMapper {

    /** Links without a name or an address are left out. */
    fun mapInfo(socials: List<NblOneTeamSocialData>) = TeamInfoEntity(
        socials.mapNotNull { social -> social.url?.let { url -> social.name?.let { it to url } } }
    )

    /**
     * When statistics is null, all three per-game values are null; team name and club domain pass
     * through as given.
     */
    fun mapStats(stats: NblOneTeamStatsData) = TeamStatsEntity(
        teamName = stats.teamName,
        clubDomain = stats.clubDomain,
        pointsPerGame = stats.statistics?.pointsPerGame,
        reboundsPerGame = stats.statistics?.reboundsPerGame,
        assistsPerGame = stats.statistics?.assistsPerGame
    )

    /** News without an id are left out; the date is the publication date. */
    fun mapNews(news: Nbl1ApiResponse<List<NewsDetailsDataItemData>>): List<HomeMediaEntity> = news.data.mapNotNull { item ->
        item.id?.let { HomeMediaEntity(it, item.title, item.image, dateFormat.safeParse(item.publishedDate)) }
    }

    /**
     * A property initialiser, so it is set when the mapper is constructed, before mapNews above
     * can run.
     */
    private val dateFormat = getDefaultDateFormatter("yyyy-MM-dd'T'HH:mm:ssZ")
}
