/*
 * Turns a match entity plus login state and feature flags into a MatchUI card model. It picks the
 * watch and second-screen buttons from the match status, season, flags and watch type, and decides
 * whether a watch tap should go to login. It also copies the click callbacks from a
 * MatchClicksHandler into the model. The app resources are read on every call to get the
 * conferences flag. The private extension helpers build single Button values, which mapMatch puts
 * into an ordered list with absent ones dropped.
 */
package com.jalrelix.match.ui.mapper

import android.app.Application
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.MatchEntity.WatchType
import com.jalrelix.match.ui.R
import com.jalrelix.match.ui.entity.MatchUI
import com.jalrelix.match.ui.entity.MatchUI.Button
import com.jalrelix.match.ui.utils.MatchClicksHandler

/**
 * The Application is used only to read the boolean resource that controls login gating.
 */
class MatchUIMapper(
    private val app: Application,
) {
    /**
     * Finished matches get no buttons. Every other status, including UNKNOWN, gets the list built
     * below. showNblPlus, which defaults to false, hides the ESPN and Channel 10 buttons and
     * replaces the YouTube label.
     */
    fun mapMatch(
        match: MatchEntity,
        showBoxScoresAndHighlights: Boolean,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler,
        showNblPlus: Boolean = false,
    ): MatchUI = MatchUI(
        match = match,
        buttons = when (match.status) {
            MatchEntity.Status.UNKNOWN,
            MatchEntity.Status.PRE_GAME,
            MatchEntity.Status.LIVE,
            -> {
                // Preseason matches never get an ESPN button, and they get a Kayo button only when
                // they are game of the week.
                val includeSecondScreens = match.season != MatchEntity.Season.PRESEASON
                // For example, a Sunday daytime regular-season match yields true, and so does any
                // preseason match.
                val isKayoPlus = when {
                    match.isSundayDaytimeGame -> true
                    match.season == MatchEntity.Season.PRESEASON -> true
                    else -> false
                }
                val espn = if (includeSecondScreens && !showNblPlus) {
                    // ESPN SECOND SCREEN
                    Button.Espn
                } else null
                // && binds tighter than ||, so a game of the week always shows Kayo, even in
                // preseason or with showNblPlus. For example, a regular-season, non-Sunday game of
                // the week with showNblPlus true gives only Kayo(true).
                val kayo = if (includeSecondScreens && !showNblPlus || match.isGameOfWeek) {
                    // KAYO SECOND SCREEN
                    Button.Kayo(isKayoPlus || showNblPlus)
                } else null
                val channel10 = if (match.isSundayDaytimeGame && !showNblPlus) {
                    // Channel 10 SECOND SCREEN
                    Button.Channel10
                } else null
                // The order is fixed as ESPN, Kayo, Channel 10, and absent buttons are removed.
                val secondScreenButtons = listOfNotNull(espn, kayo, channel10)
                when (val watchType = match.watchType) {
                    is MatchEntity.WatchType.Buttons -> {
                        // The Buttons watch type ignores the second-screen buttons computed above.
                        // Its list is the optional live button followed by whichever broadcaster
                        // slots are present, in left, middle, right order.
                        listOfNotNull(
                            watchType.mapLiveButton(),
                            watchType.leftButton.mapRemoteButton(),
                            watchType.middleButton.mapRemoteButton(),
                            watchType.rightButton.mapRemoteButton(),
                        )
                    }

                    is WatchType.Kayo -> {
                        // The Kayo watch type always gets an enabled live button first, then the
                        // second-screen buttons.
                        listOfNotNull(
                            match.mapLiveButton(
                                isEnabled = true,
                                showNblPlus = showNblPlus,
                            ),
                        ) + secondScreenButtons
                    }

                    is MatchEntity.WatchType.Live -> {
                        // Remove LIVE button for G.O.W. matches.
                        val leftButton = takeIf { !match.isGameOfWeek || match.season == MatchEntity.Season.PRESEASON }
                            ?.run {
                                // takeIf runs on the mapper itself, so it works only as a
                                // condition. The live button is kept for matches that are not game
                                // of the week and for preseason games of the week. It is disabled,
                                // not removed, when there is no live video.
                                match.mapLiveButton(
                                    isEnabled = watchType.hasLiveVideo,
                                    showNblPlus = showNblPlus,
                                )
                            }
                        listOfNotNull(
                            leftButton,
                        ) + secondScreenButtons
                    }
                }
            }

            MatchEntity.Status.FINISHED -> emptyList()
        },
        shouldOpenLogin = if (app.resources.getBoolean(R.bool.is_conferences_enabled)) {
            // With conferences enabled, every logged-out user is sent to login, whatever the
            // season.
            !isLoggedIn
        } else {
            // when conferences are disabled login is offered for preseason matches only
            match.season == MatchEntity.Season.PRESEASON && !isLoggedIn
        },
        isBoxScoresAndHighlightsAvailable = showBoxScoresAndHighlights,
        showNblPlus = showNblPlus,
        onBuyTicketsClickListener = matchClicksHandler.onBuyTicketsClickListener,
        onBoxScoresClickListener = matchClicksHandler.onBoxScoresClickListener,
        onHighlightsClickListener = matchClicksHandler.onHighlightsClickListener,
        onWatchClickListener = matchClicksHandler.onWatchClickListener,
        onEspnClickListener = matchClicksHandler.onEspnClickListener,
        onKayoClickListener = matchClicksHandler.onKayoClickListener,
        onChannel10ClickListener = matchClicksHandler.onChannel10ClickListener,
        onBettingClickListener = matchClicksHandler.onBettingClickListener,
    )

    /**
     * A null slot gives null, so listOfNotNull drops it. Otherwise the entity is wrapped in
     * Button.Remote.
     */
    private fun MatchCardButtonsEntity.BroadcasterButton?.mapRemoteButton(): Button.Remote? = this?.let(Button::Remote)

    /**
     * LiveUrl and LiveVideo map to the same enabled Live button, labelled with the entity's text.
     * They differ only when clicked, in MatchClicksHandler. None yields null, so no live button is
     * shown.
     */
    private fun WatchType.Buttons.mapLiveButton(): Button.Live? = when (val watchButton = watchButton) {
        is WatchType.Buttons.WatchButton.LiveUrl -> {
            Button.Live(
                leftText = watchButton.text,
                leftButtonIconResId = R.string.match_watch_on_nbl_app,
                isEnabled = true,
            )
        }

        is WatchType.Buttons.WatchButton.LiveVideo -> {
            Button.Live(
                leftText = watchButton.text,
                leftButtonIconResId = R.string.match_watch_on_nbl_app,
                isEnabled = true,
            )
        }

        WatchType.Buttons.WatchButton.None -> null
    }

    /**
     * Used for the Kayo and Live watch types and has no custom text. Preseason with showNblPlus
     * false gives match_watch_youtube; every other case gives match_watch.
     */
    private fun MatchEntity.mapLiveButton(
        isEnabled: Boolean,
        showNblPlus: Boolean,
    ): Button.Live = Button.Live(
        leftText = null,
        leftButtonIconResId = if (season == MatchEntity.Season.PRESEASON && !showNblPlus) {
            R.string.match_watch_youtube
        } else {
            R.string.match_watch
        },
        isEnabled = isEnabled,
    )
}
