/*
 * Renders a list cell with one master switch and three per-event switches for team notifications,
 * plus a button for choosing a favorite team. Listeners are created once per view holder and
 * stored in view tags. Each one reads the cell currently attached to the item view when it fires,
 * so a reused holder reports to the data it now shows. On every bind the switch states are
 * restored with listeners detached and then reattached from those tags, so restoring state does
 * not call the data callbacks.
 */
package com.jalrelix.profile.preferences.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity.TeamNotifications
import com.jalrelix.profile.preferences.ui.R
import com.jalrelix.profile.preferences.ui.databinding.ProfilePreferencesTeamNotificationsCellBinding
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesTeamNotificationsUI

internal data class ProfilePreferencesTeamNotificationsCell(
    override val data: ProfilePreferencesTeamNotificationsUI,
    override val decoration: ItemDecoration<Cell<*>>
) : ViewBindingCell<ProfilePreferencesTeamNotificationsUI> {

    /**
     * Every instance reports the same constant id, so any two of these cells share one identity.
     */
    override val uniqueId: String = "ProfilePreferencesTeamNotificationsCell"

    override val layoutId: Int = R.layout.profile_preferences_team_notifications_cell

    /**
     * The same payload is returned whatever the new item is.
     */
    override fun getChangePayload(newItem: Cell<*>): Any = CHANGE_PAYLOAD_SWITCHER

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = super.onCreateViewHolder(inflater, parent, viewType)
        .apply {
            // The first call here creates the view binding and caches it on the item view for
            // later binds.
            bind {
                // The callback receives the item that is bound when the switch changes, not the
                // cell that built the holder.
                setupSwitcher(this@apply, switchView) { item, isChecked ->
                    item.onTeamsNotificationChanged(isChecked)
                }

                setupSwitcher(
                    this@apply,
                    startOfTheGame
                ) { item, isChecked -> item.onTeamsStartOfTheGameNotificationChanged(isChecked) }

                setupSwitcher(
                    this@apply,
                    endOfEachQuarter
                ) { item, isChecked -> item.onTeamsEndEveryQuarterNotificationChanged(isChecked) }

                setupSwitcher(
                    this@apply,
                    endOfTheGame
                ) { item, isChecked -> item.onTeamsEndOfTheGameNotificationChanged(isChecked) }

                // The cell is looked up at click time because the holder may have been rebound to
                // newer data since creation.
                pickYourFavoriteTeam.setOnClickListener {
                    val cell =
                        this@apply.itemView.getCompositeAdapterItem() as ProfilePreferencesTeamNotificationsCell

                    cell.data.onPickYourFavoriteTeamClicked()
                }

                // The text is set once here because it does not depend on the bound data.
                pickYourFavoriteTeam.setText(R.string.profile_notifications_team_pick_your_favorite_team)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.bind {
            // NoFavoriteTeam passes false for every flag, so all switches are disabled and
            // unchecked. Team enables them and copies its four states.
            when (val notifications = data.notifications) {
                is TeamNotifications.NoFavoriteTeam -> bind(
                    this,
                    false,
                    false,
                    false,
                    false,
                    false,
                )

                is TeamNotifications.Team -> bind(
                    this,
                    true,
                    notifications.isAllEnabled(),
                    notifications.isStartOfTheGameEnabled(),
                    notifications.isEndOfEveryQuarterEnabled(),
                    notifications.isEndOfTheGameEnabled(),
                )
            }
        }
    }

    private fun setupSwitcher(
        holder: RecyclerView.ViewHolder,
        switcher: CompoundButton,
        onChanged: (ProfilePreferencesTeamNotificationsUI, Boolean) -> Unit
    ) {
        // The listener takes no cell data of its own; it casts the item-view item to this cell
        // type on each change.
        val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onChanged(
                (holder.itemView.getCompositeAdapterItem() as ProfilePreferencesTeamNotificationsCell).data,
                isChecked
            )
        }

        // Stored so the bind steps can reattach the same listener after detaching it.
        switcher.setTag(R.id.team_notifications_cell_listener_tag, listener)

        switcher.setOnCheckedChangeListener(listener)
    }

    private fun bind(
        binding: ProfilePreferencesTeamNotificationsCellBinding,
        isEnabled: Boolean,
        isAllEnabled: Boolean,
        isStartOfTheGameEnabled: Boolean,
        isEndOfEveryQuarterEnabled: Boolean,
        isEndOfTheGameEnabled: Boolean
    ): Unit = binding.run {
        // The listener is detached while the state is restored and put back from the view tag afterwards
        binding.switchView.setOnCheckedChangeListener(null)

        // With no favorite team the master switch stays visible but cannot be toggled.
        switchView.isEnabled = isEnabled
        switchView.isChecked = isAllEnabled
        switchView.setOnCheckedChangeListener(
            binding.switchView.getTag(R.id.team_notifications_cell_listener_tag) as CompoundButton.OnCheckedChangeListener
        )

        // Each per-event switch goes through setCheckedWithoutListener so restoring state fires no
        // callback.
        startOfTheGame.isEnabled = isEnabled
        startOfTheGame.setCheckedWithoutListener(isStartOfTheGameEnabled)

        endOfEachQuarter.isEnabled = isEnabled
        endOfEachQuarter.setCheckedWithoutListener(isEndOfEveryQuarterEnabled)

        endOfTheGame.isEnabled = isEnabled
        endOfTheGame.setCheckedWithoutListener(isEndOfTheGameEnabled)

        // For example, isEnabled true hides the pick button and shows the three switches. False
        // shows only the pick button and the master switch.
        pickYourFavoriteTeam.visibility = if (isEnabled) View.GONE else View.VISIBLE
        startOfTheGame.visibility = if (isEnabled) View.VISIBLE else View.GONE
        endOfEachQuarter.visibility = if (isEnabled) View.VISIBLE else View.GONE
        endOfTheGame.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Requires a listener in the tag from setupSwitcher; without one the cast fails when the
     * listener is reattached.
     */
    private fun CompoundButton.setCheckedWithoutListener(isChecked: Boolean) {
        setOnCheckedChangeListener(null)
        this.isChecked = isChecked
        setOnCheckedChangeListener(getTag(R.id.team_notifications_cell_listener_tag) as CompoundButton.OnCheckedChangeListener)
    }

    /**
     * Reuses the binding cached in the item-view tag and builds it from itemView only when the tag
     * is empty.
     */
    private fun RecyclerView.ViewHolder.bind(delegate: ProfilePreferencesTeamNotificationsCellBinding.() -> Unit) {
        var binding = itemView.getTag(
            com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag
        ) as ProfilePreferencesTeamNotificationsCellBinding?
        if (binding == null) {
            binding = ProfilePreferencesTeamNotificationsCellBinding.bind(itemView)

            // Caches the new binding so later calls skip the bind step.
            setViewBinding(binding)
        }

        delegate.invoke(binding)
    }

    companion object {
        /**
         * Fixed payload value returned by getChangePayload.
         */
        private const val CHANGE_PAYLOAD_SWITCHER = "SWITCHER"
    }
}
