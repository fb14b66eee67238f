/*
 * Bundles remotely supplied app settings from several features (menus, match cards, videos, teams,
 * banners, conferences) into one immutable value, so one object carries them all. Serializable
 * lets Java serialization write it, but only if every field's runtime value is serializable too;
 * otherwise serialization fails.
 */
package com.jalrelix.config.core.entity

import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity
import com.jalrelix.nbl.core.entity.BannerEntity
import com.jalrelix.video.core.entity.VideoCategoryEntity
import java.io.Serializable

/**
 * Non-null fields must be supplied when constructing it. Nullable ones may be null, so callers
 * must check them. The conferences list is nullable, so null and empty are distinct states.
 */
data class RemoteConfigEntity(
    val forceUpdate: ForceUpdateEntity,
    val moreMenuItems: List<MoreMenuItemEntity>,
    val emailShareFeedback: String?,
    val termsConditions: String?,
    val privacyPolicy: String?,
    val splashImageUrl: String?,
    val matchCardButtons: MatchCardButtonsEntity,
    val roundNumbers: Map<String, String>,
    val videosCategories: List<VideoCategoryEntity>,
    val loginHeaderLogoUrl: String?,
    val loginBottomText: String?,
    val seasonsInfo: SeasonsInfoEntity,
    val teams: List<TeamEntity>,
    val sportsBet: SportsBetEntity,
    val broadcastUrls: BroadcastUrlsEntity,
    val standingsTopBanner: BannerEntity?,
    val gameOfWeek: String?,
    val conferences: List<ConferenceEntity>?,
    val fallbackUrl: String?,
    val fallbackUrlEnabled: Boolean
) : Serializable
