/*
 * Builds the click callbacks a match card uses, once per instance, by wiring the injected
 * navigation functions into listener properties. Properties are initialised in declaration order
 * during construction, and each listener captures the callbacks passed in then. MatchUIMapper
 * copies all of them except onMatchClickListener into every MatchUI it builds. The watch listener
 * is written inline and routes on the login flag, then on the match's watch type.
 */
package com.jalrelix.match.ui.utils

import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchBettingEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.MatchEntity.WatchType
import com.jalrelix.match.core.entity.MatchEntity.WatchType.Buttons
import com.jalrelix.match.ui.entity.MatchUI

/**
 * openStreamNotAvailable defaults to a no-op, so without it a LiveVideo tap with no video id does
 * nothing visible.
 */
class MatchClicksHandler(
    private val kayoType: BroadcastUrlsEntity.KayoType,
    openUrl: (url: String) -> Unit,
    openVideoById: (videoId: String) -> Unit,
    openMatch: (MatchDetailsArguments) -> Unit,
    openLogin: () -> Unit,
    openStreamNotAvailable: () -> Unit = {},
) {

    val onMatchClickListener: (ClickItem<MatchUI>) -> Unit = matchClickListener(
        openMatch = openMatch,
    )

    val onBuyTicketsClickListener: (MatchEntity) -> Unit = buyTicketsClickListener(
        openUrl = openUrl,
    )

    val onBoxScoresClickListener: (MatchEntity) -> Unit = boxScoresClickListener(
        openMatch = openMatch,
    )

    val onHighlightsClickListener: (MatchEntity) -> Unit = highlightsClickListener(
        openMatch = openMatch,
    )

    // Login gating comes first. When the mapper set shouldOpenLogin, only login opens, whatever
    // the watch type.
    val onWatchClickListener: (MatchUI) -> Unit = { match: MatchUI ->
        when {
            match.shouldOpenLogin -> {
                openLogin()
            }

            else -> {
                // The Kayo watch type has no action on this listener.
                when (val watchType: WatchType = match.match.watchType) {
                    is WatchType.Kayo -> {
                        // No-op
                    }

                    is WatchType.Live -> {
                        // A Live match with a null videoId is silently ignored, unlike the
                        // LiveVideo case below.
                        watchType.videoId
                            ?.let(openVideoById::invoke)
                    }

                    is WatchType.Buttons -> {
                        when (val watchButton: Buttons.WatchButton = watchType.watchButton) {
                            Buttons.WatchButton.None -> Unit
                            is Buttons.WatchButton.LiveUrl -> {
                                openUrl(watchButton.liveUrl)
                            }

                            is Buttons.WatchButton.LiveVideo -> {
                                // openVideoById returns Unit, which is non-null, so the elvis
                                // branch runs only when liveVideoId is null.
                                watchButton.liveVideoId
                                    ?.let(openVideoById::invoke)
                                    ?: openStreamNotAvailable()
                            }
                        }
                    }
                }
            }
        }
    }

    val onEspnClickListener: (MatchEntity) -> Unit = espnClickListener(
        openUrl = openUrl,
    )

    // This is the only listener that receives kayoType.
    val onKayoClickListener: (MatchEntity) -> Unit = kayoClickListener(
        kayoType = kayoType,
        openUrl = openUrl,
    )

    val onChannel10ClickListener: (MatchEntity) -> Unit = channel10ClickListener(
        openUrl = openUrl,
    )

    val onBettingClickListener: (MatchBettingEntity) -> Unit = bettingClickListener(
        openUrl = openUrl,
    )
}
