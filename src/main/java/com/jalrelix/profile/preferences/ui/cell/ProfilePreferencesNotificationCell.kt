/*
 * Renders one notification toggle row and reports the user's switch changes back through the bound
 * item. onCreateViewHolder attaches the switch listener once per holder, and onBindViewHolder then
 * writes the title and checked state of whichever cell is bound. The listener passes the item's
 * type and the new checked value to onNotificationChanged. Both methods reach the binding through
 * the private bind helper.
 */
package com.jalrelix.profile.preferences.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.profile.preferences.ui.R
import com.jalrelix.profile.preferences.ui.databinding.ProfilePreferencesNotificationCellBinding
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesNotificationUI

data class ProfilePreferencesNotificationCell<TYPE>(
    override val data: ProfilePreferencesNotificationUI<TYPE>,
    override val decoration: ItemDecoration<Cell<*>>,
) : ViewBindingCell<ProfilePreferencesNotificationUI<TYPE>>  {

    override val uniqueId: String = data.titleId.toString()

    override val layoutId: Int = R.layout.profile_preferences_notification_cell

    /**
     * Returns the same payload for any new item, whichever field changed.
     */
    override fun getChangePayload(newItem: Cell<*>): Any = "SWITCHER"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder) {
            switchView.setText(data.titleId)
            switchView.isChecked = data.isEnabled
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The listener is wired here once per created holder, not again on every bind.
        val viewHolder = super.onCreateViewHolder(inflater, parent, viewType)

        bind(viewHolder) {
            // The listener reads the cell currently bound to the view, so it stays valid across rebinds
            switchView.setOnCheckedChangeListener { _, isChecked ->
                viewHolder.itemView.getCompositeAdapterItem<ProfilePreferencesNotificationCell<TYPE>>().data.apply {
                    onNotificationChanged.invoke(type, isChecked)
                }
            }
        }
        return viewHolder
    }

    /**
     * Used by both creation and binding, so each gets the binding the same way and runs the given
     * block with it as receiver.
     */
    private fun bind(
        holder: RecyclerView.ViewHolder,
        delegate: ProfilePreferencesNotificationCellBinding.() -> Unit
    ) {
        holder.getViewBinding(ProfilePreferencesNotificationCellBinding::bind).delegate()
    }
}
