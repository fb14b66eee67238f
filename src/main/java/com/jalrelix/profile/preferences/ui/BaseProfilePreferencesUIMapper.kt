/*
 * Turns a profile-preferences scene into the list of cells the screen renders, wrapped in a
 * view-model state together with the scene. mapState leaves non-data scenes to the shared scene
 * mapper and supplies mapDataToCells for the data case. That method lays out generic notification
 * cells, then one team-notifications cell, then one info cell per info entry. Subclasses decide
 * only how the generic notification list becomes cells, through mapNotifications. Every click and
 * toggle callback passes straight into the cells, so the mapper keeps no state beyond its
 * precomputed decorations.
 */
package com.jalrelix.profile.preferences.ui

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity.Info.Type.POLICY
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity.Info.Type.RATE
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity.Info.Type.SHARE
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity.Info.Type.TERMS
import com.jalrelix.profile.preferences.ui.cell.ProfilePreferencesInfoCell
import com.jalrelix.profile.preferences.ui.cell.ProfilePreferencesTeamNotificationsCell
import com.jalrelix.profile.preferences.ui.decoration.ProfilePreferencesItemDecoration
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesInfoUI
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesTeamNotificationsUI

/**
 * NOTIFICATION_TYPE keys each generic notification and is handed back unchanged to
 * onNotificationChanged together with the new toggle value.
 */
abstract class BaseProfilePreferencesUIMapper<NOTIFICATION_TYPE>(
        val app: Application,
        private val baseSceneMapper: BaseSceneMapper
) {

    /**
     * Built once and shared by every notification cell and the team cell. Its thickness is
     * LINE_SIZE_DP converted to pixels and truncated by toInt, so 1.5 px would become 1.
     */
    private val notificationsDecoration = ProfilePreferencesItemDecoration(app.dpToPx(LINE_SIZE_DP).toInt(), app.getColorInt(R.color.iceBLue))

    /**
     * Ten dp converted to pixels; its top value is the size reused by the last-item and
     * single-item decorations.
     */
    private val firstPreferenceInfoDecoration = SpaceItemDecoration<Cell<*>>(app.dpToPx(10f).toInt())
    /**
     * Reuses the first decoration's top so every info spacing has the same size.
     */
    private val lastPreferenceInfoDecoration = SpaceItemDecoration<Cell<*>>(bottom = firstPreferenceInfoDecoration.top)
    /**
     * Used when there is only one info item, which needs both the top and bottom spacing at once.
     */
    private val singlePreferenceInfoDecoration = SpaceItemDecoration<Cell<*>>(
            top = firstPreferenceInfoDecoration.top, bottom = firstPreferenceInfoDecoration.top
    )

    /**
     * Each call rebuilds the whole cell list from the given scene, so callers pass every listener
     * on each state change.
     */
    fun mapState(
            newScene: Scene<ProfilePreferencesEntity<NOTIFICATION_TYPE>>,
            termsClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
            shareClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
            rateClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
            policyClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
            onNotificationChanged: (NOTIFICATION_TYPE, Boolean) -> Unit,
            onPickYourFavoriteTeamClicked: () -> Unit,
            onTeamsNotificationChanged: (Boolean) -> Unit,
            onTeamsStartOfTheGameNotificationChanged: (Boolean) -> Unit,
            onTeamsEndEveryQuarterNotificationChanged: (Boolean) -> Unit,
            onTeamsEndOfTheGameNotificationChanged: (Boolean) -> Unit
    ): ProfilePreferencesViewModel.State<NOTIFICATION_TYPE> {
        // A no-op, so the empty-state error action on cells built by the scene mapper does nothing
        // when clicked.
        val errorAction: (ClickItem<CommonErrorEntity>) -> Unit = { }
        return ProfilePreferencesViewModel.State(
                scene = newScene,
                cells = baseSceneMapper.mapSceneToCells(
                        scene = newScene,
                        emptyStateErrorAction = errorAction,
                        mapDataCell = { dataScene ->
                            mapDataToCells(
                                    scene = dataScene,
                                    termsClickListener = termsClickListener,
                                    shareClickListener = shareClickListener,
                                    rateClickListener = rateClickListener,
                                    policyClickListener = policyClickListener,
                                    onNotificationChanged = onNotificationChanged,
                                    onPickYourFavoriteTeamClicked = onPickYourFavoriteTeamClicked,
                                    onTeamsNotificationChanged = onTeamsNotificationChanged,
                                    onTeamsStartOfTheGameNotificationChanged = onTeamsStartOfTheGameNotificationChanged,
                                    onTeamsEndEveryQuarterNotificationChanged = onTeamsEndEveryQuarterNotificationChanged,
                                    onTeamsEndOfTheGameNotificationChanged = onTeamsEndOfTheGameNotificationChanged
                            )
                        }
                )
        )
    }

    private fun mapDataToCells(
            scene: Scene.Data<ProfilePreferencesEntity<NOTIFICATION_TYPE>>,
            termsClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
            shareClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
            rateClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
            policyClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
            onNotificationChanged: (NOTIFICATION_TYPE, Boolean) -> Unit,
            onPickYourFavoriteTeamClicked: () -> Unit,
            onTeamsNotificationChanged: (Boolean) -> Unit,
            onTeamsStartOfTheGameNotificationChanged: (Boolean) -> Unit,
            onTeamsEndEveryQuarterNotificationChanged: (Boolean) -> Unit,
            onTeamsEndOfTheGameNotificationChanged: (Boolean) -> Unit
    ): List<Cell<*>> {
        // A data scene whose data is null yields no cells at all, not even the team-notifications
        // or info rows.
        val data = scene.data ?: return emptyList()
        val cells = ArrayList<Cell<*>>()
        // Subclass-built notification cells come first; the order of additions in this method is
        // the on-screen order.
        val notificationCells = mapNotifications(
                notifications = data.notifications,
                onNotificationChanged = onNotificationChanged,
                decoration = notificationsDecoration
        )
        cells.addAll(notificationCells)
        // Exactly one team cell is added whatever teamNotifications holds, and it carries all five
        // team callbacks.
        val teamNotificationsCell = ProfilePreferencesTeamNotificationsCell(
                ProfilePreferencesTeamNotificationsUI(
                        notifications = data.teamNotifications,
                        onPickYourFavoriteTeamClicked = onPickYourFavoriteTeamClicked,
                        onTeamsNotificationChanged = onTeamsNotificationChanged,
                        onTeamsStartOfTheGameNotificationChanged = onTeamsStartOfTheGameNotificationChanged,
                        onTeamsEndEveryQuarterNotificationChanged = onTeamsEndEveryQuarterNotificationChanged,
                        onTeamsEndOfTheGameNotificationChanged = onTeamsEndOfTheGameNotificationChanged
                ),
                decoration = notificationsDecoration
        )
        cells.add(teamNotificationsCell)
        val info = data.info
        val infoCells = info.mapIndexed { i, entity ->
            // Spacing only above the first and below the last info item
            val decoration = when {
                // Checked first because with one item, index 0 is both first and last. For
                // example, size 3 gives first, none, last, and size 2 gives first, last.
                info.size == 1 -> singlePreferenceInfoDecoration
                info.size - 1 == i -> lastPreferenceInfoDecoration
                i == 0 -> firstPreferenceInfoDecoration
                else -> null
            }
            // This is the lambda's value and has no else branch, so any new info type needs its
            // own branch here or compilation fails. The branches differ only in string resource
            // and listener.
            when (entity.type) {
                TERMS -> ProfilePreferencesInfoCell(
                        data = ProfilePreferencesInfoUI(R.string.profile_terms),
                        decoration = decoration,
                        onClickListener = termsClickListener
                )
                SHARE -> ProfilePreferencesInfoCell(
                        data = ProfilePreferencesInfoUI(R.string.profile_share),
                        decoration = decoration,
                        onClickListener = shareClickListener
                )
                POLICY -> ProfilePreferencesInfoCell(
                        data = ProfilePreferencesInfoUI(R.string.profile_policy),
                        decoration = decoration,
                        onClickListener = policyClickListener
                )
                RATE -> ProfilePreferencesInfoCell(
                        data = ProfilePreferencesInfoUI(R.string.profile_rate),
                        decoration = decoration,
                        onClickListener = rateClickListener
                )
            }
        }
        // Info cells follow the team cell, in the same order as data.info.
        cells.addAll(infoCells)
        return cells
    }

    /**
     * Subclass hook whose result goes before every other cell; it receives the shared line
     * decoration and the change callback for generic notifications.
     */
    abstract fun mapNotifications(
            notifications: List<ProfilePreferencesEntity.Notification<NOTIFICATION_TYPE>>,
            onNotificationChanged: (NOTIFICATION_TYPE, Boolean) -> Unit,
            decoration: ItemDecoration<Cell<*>>
    ): List<Cell<*>>

    /**
     * Reads the screen-view name from the application's string resources, so it follows the
     * current configuration.
     */
    fun getScreenView(): String = app.getString(R.string.analytics_screen_view)

    companion object {
        // One dp, converted to pixels for the line thickness given to notificationsDecoration.
        private const val LINE_SIZE_DP = 1f
    }
}
