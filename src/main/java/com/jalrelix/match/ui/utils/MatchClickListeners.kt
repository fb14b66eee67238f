/*
 * Builds the listeners a MatchUI holds from two outside actions: opening match details and opening
 * an address. The match-details listeners pass the match id, the game-of-the-week flag and the
 * page to open. The broadcaster listeners look up ConfigRepository through Koin on every tap, not
 * when the listener is built. A null address is passed on as an empty string.
 */
package com.jalrelix.match.ui.utils

import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchBettingEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.entity.MatchUI
import org.koin.java.KoinJavaComponent

/**
 * The broadcasters' addresses of the remote config, read when a button is tapped; a missing one
 * is passed on as an empty address.
 */
private val broadcastUrls: BroadcastUrlsEntity
    get() = KoinJavaComponent.get<ConfigRepository>(ConfigRepository::class.java).getRemoteConfig().broadcastUrls

/**
 * A tap on the card itself opens the match details with no page type, unlike the box score and
 * highlights listeners.
 */
internal fun matchClickListener(openMatch: (MatchDetailsArguments) -> Unit): (ClickItem<MatchUI>) -> Unit =
    { openMatch(MatchDetailsArguments(it.item.match.id, it.item.match.isGameOfWeek, null)) }

internal fun buyTicketsClickListener(openUrl: (String) -> Unit): (MatchEntity) -> Unit =
    { openUrl(it.ticketUrl.orEmpty()) }

internal fun boxScoresClickListener(openMatch: (MatchDetailsArguments) -> Unit): (MatchEntity) -> Unit =
    { openMatch(MatchDetailsArguments(it.id, it.isGameOfWeek, MatchDetailsArguments.PageType.BOX_SCORE)) }

internal fun highlightsClickListener(openMatch: (MatchDetailsArguments) -> Unit): (MatchEntity) -> Unit =
    { openMatch(MatchDetailsArguments(it.id, it.isGameOfWeek, MatchDetailsArguments.PageType.HIGHLIGHTS)) }

internal fun espnClickListener(openUrl: (String) -> Unit): (MatchEntity) -> Unit =
    { openUrl(broadcastUrls.espnUrl.orEmpty()) }

/**
 * kayoType is fixed when the listener is built and picks which of the two Kayo addresses every
 * later tap opens. urls holds a single lookup, so both choices read the same config.
 */
internal fun kayoClickListener(kayoType: BroadcastUrlsEntity.KayoType, openUrl: (String) -> Unit): (MatchEntity) -> Unit =
    {
        val urls = broadcastUrls
        openUrl(
            when (kayoType) {
                BroadcastUrlsEntity.KayoType.SCHEDULE -> urls.kayoScheduleUrl
                BroadcastUrlsEntity.KayoType.MATCH_CENTER -> urls.kayoMatchCenterUrl
            }.orEmpty()
        )
    }

internal fun channel10ClickListener(openUrl: (String) -> Unit): (MatchEntity) -> Unit =
    { openUrl(broadcastUrls.channel10Url.orEmpty()) }

/**
 * The address comes from the betting entity itself, not from the remote config.
 */
internal fun bettingClickListener(openUrl: (String) -> Unit): (MatchBettingEntity) -> Unit =
    { openUrl(it.url.orEmpty()) }
