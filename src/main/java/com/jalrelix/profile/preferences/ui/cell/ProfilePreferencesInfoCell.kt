/*
 * Shows a single title row in a composite-adapter list: the cell carries a
 * ProfilePreferencesInfoUI, names its layout, and on bind gets the view binding from the holder
 * and sets the title from the item's titleId.
 */
package com.jalrelix.profile.preferences.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.profile.preferences.ui.R
import com.jalrelix.profile.preferences.ui.databinding.ProfilePreferencesInfoCellBinding
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesInfoUI

data class ProfilePreferencesInfoCell(
    override val data: ProfilePreferencesInfoUI,
    override val decoration: ItemDecoration<Cell<*>>?,
    override val onClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit
) : ViewBindingCell<ProfilePreferencesInfoUI>  {

    /**
     * Derived from titleId alone, so two info cells with the same titleId report the same
     * uniqueId.
     */
    override val uniqueId: String = data.titleId.toString()

    override val layoutId: Int = R.layout.profile_preferences_info_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.getViewBinding(ProfilePreferencesInfoCellBinding::bind).apply {
            title.setText(data.titleId)
        }
    }
}
