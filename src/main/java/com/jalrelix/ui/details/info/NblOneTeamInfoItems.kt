package com.jalrelix.ui.details.info

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.databinding.CommonRecyclerFragmentBinding
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.teams_one.ui.R
import com.jalrelix.teams_one.ui.databinding.TeamOneInfoItemBinding

/** A row of the Info tab: a statistic, a social link or a news title. */
data class TeamOneInfoUi(val id: String, val title: String, val value: String?)

data class TeamOneInfoCell(
    override val data: TeamOneInfoUi,
    override val onClickListener: ((ClickItem<TeamOneInfoUi>) -> Unit)?
) : ViewBindingCell<TeamOneInfoUi> {
    override val layoutId = R.layout.team_one_info_item
    override val uniqueId = data.id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.getViewBinding(TeamOneInfoItemBinding::bind)) {
            title.text = data.title
            value.text = data.value
            value.isVisible = data.value != null
        }
    }
}

/** Shows each state's rows, with the refresh indicator while the news reload. */
fun CommonRecyclerFragmentBinding.oneTeamInfoItemBinder(): (RecyclerView, CompositeAdapter, NblOneTeamInfoViewModel.State) -> Unit =
    { recyclerView, adapter, state ->
        recyclerView.submitAdapterData(adapter, swipeRefreshLayout, state.scene.isRefreshing, state.cells)
    }

/** Asks for the next page of news when the last rows come into view. */
fun oneTeamInfoScrollListener(viewModel: NblOneTeamInfoViewModel, layoutManager: LinearLayoutManager) =
    object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - VISIBLE_THRESHOLD) {
                viewModel.loadNextNewsPage()
            }
        }
    }

private const val VISIBLE_THRESHOLD = 3
