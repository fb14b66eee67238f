/*
 * Turns match-center loading scenes and entities into the view state and list cells of a
 * match-details screen. The `init` block builds three item decorations once, and every cell the
 * mapper produces shares them. The no-argument `mapState` gives the all-loading starting state.
 * The full `mapState` nests scene mapping so that header cells wait on both the details scene and
 * the header scene before `mapHeaderToCells` runs. `mapDetailsHeader` turns header entities into
 * the UI model, including the time-based enabling of replay buttons. Subclasses fix the tab type
 * `TAB` carried through the details entity.
 */
package com.jalrelix.matchcenter.ui

import android.app.Application
import android.text.format.DateUtils
import androidx.annotation.StringRes
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.matchcenter.core.entity.MatchDetailsEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsHeaderEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab
import com.jalrelix.matchcenter.ui.cell.MatchCenterCustomChannelButtonCell
import com.jalrelix.matchcenter.ui.cell.MatchCenterReplaysDescriptionCell
import com.jalrelix.matchcenter.ui.cell.MatchCenterVideoButtonCell
import com.jalrelix.matchcenter.ui.decoration.MatchCenterHeaderItemDecoration
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderUI
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderVideoUI
import com.jalrelix.matchcenter.ui.entity.MatchDetailsUI
import com.jalrelix.nbl.commonui.cell.PrimaryButtonCell
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.dataOrNull
import com.jalrelix.nbl.core.extensions.mapData
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.ui.cells.PreviewCell

/**
 * `showNblPlus` is not used here itself; it is forwarded to `matchUIMapper` for every match card
 * built by `mapMatch`.
 */
abstract class BaseMatchCenterUIMapper<TAB : MatchDetailsTab>(
    val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val matchUIMapper: MatchUIMapper,
    private val showNblPlus: Boolean = false
) {

    /**
     * Read from resources on each access, so it follows the current configuration rather than a
     * cached value.
     */
    val screenView: String
        get() = app.getString(R.string.analytics_screen_view)

    /**
     * Assigned once in `init` and reused by every cell, so changing one decoration changes all the
     * cells that share it.
     */
    private val defaultItemDecoration: ItemDecoration<Cell<*>>
    private val matchItemDecoration: ItemDecoration<Cell<*>>
    private val buyTicketsItemDecoration: ItemDecoration<Cell<*>>

    init {
        val blackColor = app.getColorInt(R.color.nbl_black)

        // Base spacing unit in pixels; at a density of 2, 10dp becomes 20px.
        val space = app.dpToPx(10f).toInt()
        val matchSpace = app.dpToPx(MatchCell.CELL_PADDING).toInt()

        // With `space` at 20px this gives a 20px top and 40px start and end insets; the later
        // decorations read `start` from here to stay aligned.
        defaultItemDecoration = MatchCenterHeaderItemDecoration(
            sizeMultiplier = 1f,
            color = blackColor,
            top = space,
            start = space * 2,
            end = space * 2
        )

        // Top space reduced by the match cell padding
        val matchTopSpace = space - matchSpace

        // The match card draws its own padding, so each inset is reduced by it. With `space` 20px
        // and a match padding of 8px, top and top margin become 12px and start and end become
        // 32px. The card edge then lines up with the 40px inset of the other cells.
        matchItemDecoration = MatchCenterHeaderItemDecoration(
            sizeMultiplier = .5f,
            color = blackColor,
            top = matchTopSpace,
            topMargin = matchTopSpace,
            start = defaultItemDecoration.start - matchSpace,
            end = defaultItemDecoration.start - matchSpace
        )

        // Bottom, start and end all reuse the default start inset, twice `space`, so the button
        // sits flush with the header cells above it.
        buyTicketsItemDecoration = SpaceItemDecoration(
            top = space,
            bottom = defaultItemDecoration.start,
            start = defaultItemDecoration.start,
            end = defaultItemDecoration.start
        )
    }

    /**
     * Starting state before any load result arrives: both scenes are loading and neither list has
     * cells.
     */
    fun mapState(): BaseMatchCenterViewModel.State<TAB> = BaseMatchCenterViewModel.State(
        detailsScene = Scene.Loading(),
        headerScene = Scene.Loading(),
        headerCells = emptyList(),
        cells = emptyList()
    )

    /**
     * The body `cells` list builds nothing for loaded data (`mapDataCell` returns empty), so it
     * only carries what `baseSceneMapper` produces for loading and error, with errors retried
     * through `onDetailsRetryClicked`. The header list is built in two layers. A loading or failed
     * details scene gives a single small loader or error cell. Only after that is the header scene
     * mapped the same way. A details error therefore shows in the header with the header retry
     * action, as well as in the body.
     */
    fun mapState(
        headerScene: Scene<MatchDetailsHeaderUI>,
        detailsScene: Scene<MatchDetailsEntity<TAB>>,
        isLoggedIn: Boolean,
        showPreview: Boolean,
        matchClicksHandler: MatchClicksHandler,
        onVideoClickListener: (item: ClickItem<MatchDetailsHeaderVideoUI>) -> Unit,
        onBuyTicketsClickListener: (item: ClickItem<Int>) -> Unit,
        onCustomChannelClickListener: (item: ClickItem<String>) -> Unit,
        onDetailsRetryClicked: (item: ClickItem<CommonErrorEntity>) -> Unit,
        onHeaderRetryClicked: (item: ClickItem<CommonErrorEntity>) -> Unit,
        onPlayPreview: (id: String) -> Unit
    ) = BaseMatchCenterViewModel.State(
        detailsScene = detailsScene.mapData { matchDetails ->
            mapDetails(matchDetails, isLoggedIn, matchClicksHandler)
        },
        headerScene = headerScene,
        cells = baseSceneMapper.mapSceneToCells(
            scene = detailsScene,
            errorAction = onDetailsRetryClicked,
            mapDataCell = { emptyList() }
        ),
        headerCells = mapHeaderScene(
            detailsScene,
            onHeaderRetryClicked
        ) {
            // Header cells are mapped only once the details scene holds data
            mapHeaderScene(headerScene, onHeaderRetryClicked) { headerDataScene ->
                mapHeaderToCells(
                    headerScene = headerDataScene,
                    detailsScene = detailsScene,
                    isLoggedIn = isLoggedIn,
                    showPreview = showPreview,
                    matchClicksHandler = matchClicksHandler,
                    onVideoClickListener = onVideoClickListener,
                    onBuyTicketsClickListener = onBuyTicketsClickListener,
                    onCustomChannelClickListener = onCustomChannelClickListener,
                    onPlayPreview = onPlayPreview
                )
            }
        }
    )

    /**
     * Maps [scene] to a small loader cell, a small error cell, or the cells built by [delegate]
     */
    private fun <T> mapHeaderScene(
        scene: Scene<T>,
        onHeaderRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        delegate: (Scene.Data<T>) -> List<Cell<*>>
    ): List<Cell<*>> = baseSceneMapper.mapSceneToCells(
        scene = scene,
        loadingAction = {
            listOf(
                baseSceneMapper.getSmallLoaderCell(
                    id = "headerLoader",
                    itemDecoration = defaultItemDecoration
                )
            )
        },
        errorAction = { errorScene ->
            listOf(
                baseSceneMapper.getSmallErrorCell(
                    itemError = errorScene.error,
                    itemDecoration = defaultItemDecoration,
                    retryAction = onHeaderRetryClicked
                )
            )
        },
        mapDataCell = { delegate(it) }
    )

    /**
     * Output order is fixed: video buttons, the replays description, the custom channel button,
     * then the match card, the preview and the buy-tickets button. Callers must pass a header
     * scene that already holds data.
     */
    internal fun mapHeaderToCells(
        headerScene: Scene.Data<MatchDetailsHeaderUI>,
        detailsScene: Scene<MatchDetailsEntity<TAB>>,
        isLoggedIn: Boolean,
        showPreview: Boolean,
        matchClicksHandler: MatchClicksHandler,
        onVideoClickListener: (item: ClickItem<MatchDetailsHeaderVideoUI>) -> Unit,
        onBuyTicketsClickListener: (item: ClickItem<Int>) -> Unit,
        onCustomChannelClickListener: (item: ClickItem<String>) -> Unit,
        onPlayPreview: (id: String) -> Unit,
    ): List<Cell<*>> {
        // An Empty header, or none, adds no cells, but the details cells are still appended.
        val headerCells = when (val data = headerScene.data) {
            // `Scene.Data` may hold null data, which is treated like an explicit `Empty` header.
            MatchDetailsHeaderUI.Empty, null -> emptyList()
            is MatchDetailsHeaderUI.Finished -> {
                buildList {
                    // Each optional video adds one button in the order highlights, condensed game,
                    // full game; a null video adds nothing.
                    data.highlights?.let { video ->
                        MatchCenterVideoButtonCell(
                            video = video,
                            itemDecoration = defaultItemDecoration,
                            listener = onVideoClickListener
                        ).also(::add)
                    }

                    data.condensedGame?.let { video ->
                        MatchCenterVideoButtonCell(
                            video = video,
                            itemDecoration = defaultItemDecoration,
                            listener = onVideoClickListener
                        ).also(::add)
                    }

                    data.fullGame?.let { video ->
                        MatchCenterVideoButtonCell(
                            video = video,
                            itemDecoration = defaultItemDecoration,
                            listener = onVideoClickListener
                        ).also(::add)
                    }

                    // The description is added only when a replay exists. A header with only
                    // highlights gets no description.
                    if (data.condensedGame != null || data.fullGame != null) {
                        MatchCenterReplaysDescriptionCell(Unit, itemDecoration = defaultItemDecoration)
                            .also(::add)
                    }

                    // The custom channel uses its own listener typed on `String`, separate from
                    // the video button listener.
                    data.customChannel?.let { video ->
                        MatchCenterCustomChannelButtonCell(
                            video = video,
                            itemDecoration = defaultItemDecoration,
                            listener = onCustomChannelClickListener
                        ).also(::add)
                    }
                }
            }
        }

        val detailsCells = buildList {
            // Without loaded details, or with a null match, this whole block adds no cells,
            // leaving only the header cells.
            detailsScene.dataOrNull?.match?.let { match ->
                MatchCell(
                    match = mapMatch(match, isLoggedIn, matchClicksHandler),
                    matchItemDecoration = matchItemDecoration,
                    null
                ).also(::add)

                // A preview appears only when enabled by the caller, for a match that is neither
                // live nor finished, with a non-blank betting id. A null `betting` makes
                // `isNullOrBlank` true, so the condition fails.
                if (showPreview &&
                    match.status != MatchEntity.Status.LIVE &&
                    match.status != MatchEntity.Status.FINISHED &&
                    match.betting?.id.isNullOrBlank().not()
                ) {
                    // Because the condition above already ruled out a null `betting`, this `let`
                    // always runs here; it only gives a non-null reference. Tapping opens
                    // `betting.url` in a custom tab, and play forwards the preview id.
                    match.betting?.let { betting ->
                        PreviewCell(
                            data = betting,
                            onItemClick = { context ->
                                WebUtils.openCustomTab(
                                    context = context,
                                    url = betting.url
                                )
                            },
                            onItemPlay = onPlayPreview
                        ).also(::add)
                    }
                }
                // The button's data is the string resource id, so `onBuyTicketsClickListener`
                // receives that id in its `ClickItem<Int>`.
                if (match.hasTicketsUrl) {
                    PrimaryButtonCell(
                        data = R.string.match_center_buy_tickets,
                        decoration = buyTicketsItemDecoration,
                        onClickListener = onBuyTicketsClickListener
                    ).also(::add)
                }
            }
        }

        // Header cells always come before the details cells.
        return headerCells + detailsCells
    }

    /**
     * Tabs are passed through unchanged; only the match is mapped to its UI form.
     */
    private fun mapDetails(
        matchDetails: MatchDetailsEntity<TAB>,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler
    ) = MatchDetailsUI(
        match = mapMatch(matchDetails.match, isLoggedIn, matchClicksHandler),
        tabs = matchDetails.tabs
    )

    /**
     * Box scores and highlights buttons are always disabled on the match centre's card.
     */
    private fun mapMatch(
        match: MatchEntity,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler
    ) = matchUIMapper.mapMatch(
        match = match,
        showBoxScoresAndHighlights = false,
        isLoggedIn = isLoggedIn,
        matchClicksHandler = matchClicksHandler,
        showNblPlus = showNblPlus
    )

    /**
     * An `Empty` header maps straight to the UI `Empty`. A `Finished` header maps each of its
     * three videos to a labelled button model with a fixed duration label. `customChannel` is
     * copied across without mapping.
     */
    fun mapDetailsHeader(
        match: MatchEntity,
        matchDetailsHeader: MatchDetailsHeaderEntity
    ): MatchDetailsHeaderUI = when (matchDetailsHeader) {
        MatchDetailsHeaderEntity.Empty -> MatchDetailsHeaderUI.Empty
        is MatchDetailsHeaderEntity.Finished -> {
            // Labels are 3 minutes for highlights, 12 minutes for the condensed game and 2 hours
            // for the full game. Only the two replays are gated by time.
            MatchDetailsHeaderUI.Finished(
                highlights = mapHeaderVideo(
                    match = match,
                    video = matchDetailsHeader.highlights,
                    duration = 3,
                    durationType = MatchDetailsHeaderVideoUI.DurationType.MINUTES,
                    textId = R.string.match_center_highlights,
                    checkIsEnabled = false // highlights are always available
                ),
                condensedGame = mapHeaderVideo(
                    match = match,
                    video = matchDetailsHeader.condensedGame,
                    duration = 12,
                    durationType = MatchDetailsHeaderVideoUI.DurationType.MINUTES,
                    textId = R.string.match_center_condensed_game,
                    checkIsEnabled = true
                ),
                fullGame = mapHeaderVideo(
                    match = match,
                    video = matchDetailsHeader.fullGame,
                    duration = 2,
                    durationType = MatchDetailsHeaderVideoUI.DurationType.HOURS,
                    textId = R.string.match_center_full_game,
                    checkIsEnabled = true
                ),
                customChannel = matchDetailsHeader.customChannel
            )
        }
    }

    /**
     * Returns null when `video` is null, which is how `mapHeaderToCells` later leaves out that
     * button.
     */
    private fun mapHeaderVideo(
        match: MatchEntity,
        video: VideoEntity?,
        duration: Long,
        durationType: MatchDetailsHeaderVideoUI.DurationType,
        @StringRes textId: Int,
        checkIsEnabled: Boolean
    ) = video?.let {
        // Checked videos become enabled one day after the match has ended
        val isEnabled = when {
            // Example: if the match ended at time T in milliseconds, the button is enabled once
            // now is greater than T + 86,400,000. A null `timeEndActual` counts as 0, so the check
            // passes at any current time after the first day of the epoch.
            checkIsEnabled.not() -> true
            else -> System.currentTimeMillis() > (match.timeEndActual ?: 0L) + DateUtils.DAY_IN_MILLIS
        }

        // `duration` and `durationType` are only labels for display; enabling depends on
        // `isEnabled` alone.
        MatchDetailsHeaderVideoUI(
            textId = textId,
            duration = duration,
            durationType = durationType,
            isEnabled = isEnabled,
            video = video
        )
    }
}
