package com.jalrelix.ui.models

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams_one.ui.R
import com.jalrelix.teams_one.ui.databinding.TeamsOneItemBinding

/**
 * A team of the teams list: a tap on the row opens it, a tap on the star marks or unmarks it as
 * favourite.
 */
data class TeamOneCell(
    override val data: FavoriteTeamEntity,
    override val onClickListener: (ClickItem<FavoriteTeamEntity>) -> Unit,
    val onFavoriteClickListener: (FavoriteTeamEntity) -> Unit
) : ViewBindingCell<FavoriteTeamEntity> {
    override val layoutId = R.layout.teams_one_item
    override val uniqueId = data.team.id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.getViewBinding(TeamsOneItemBinding::bind)) {
            logo.loadTeamLogo(data.team.logo)
            name.text = data.team.name
            favorite.isSelected = data.isFavorite
            favorite.setOnClickListener { onFavoriteClickListener(data) }
        }
    }
}
