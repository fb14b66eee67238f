/*
 * The leaders card cell binds its header, its title and see more. It hosts a nested RecyclerView
 * that shows the row cells the card already carries. The nested list's CompositeAdapter is created
 * on the first bind of a view and reused on later binds, and each bind submits the card's rows to
 * it. See more wraps the card's data in a ClickItem for the listener.
 */
package com.jalrelix.statistic.players.ui.cells

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.statistic.players.ui.R
import com.jalrelix.statistic.players.ui.entity.PlayerWithStatsUI
import com.jalrelix.statistic.players.ui.entity.StatisticPlayersUI

/**
 * A row of a leaders card: rank, "J. Surname" and the value; the leader in bold.
 */
data class PlayerWithStatsCell(
    override val data: PlayerWithStatsUI,
    override val decoration: ItemDecoration<Cell<*>>,
) : Cell<PlayerWithStatsUI> {
    /**
     * Row ids are rank strings, so they are unique only within one card's nested list.
     */
    override val uniqueId = "PlayerWithStatsCell${data.id}"
    override val layoutId = R.layout.statistic_player_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView) {
        // The rank text comes from id, which holds the player's rank.
        findViewById<TextView>(R.id.rank)!!.text = data.id
        findViewById<TextView>(R.id.name)!!.apply {
            text = data.name
            setTypeface(null, if (data.isFirst) Typeface.BOLD else Typeface.NORMAL)
        }
        findViewById<TextView>(R.id.value)!!.text = data.value
    }
}

/**
 * A leaders card: the stat's title on its team colour, its players, and "see more".
 */
data class StatisticPlayersCell(
    override val data: StatisticPlayersUI,
    override val decoration: ItemDecoration<Cell<*>>,
    override val onClickListener: (ClickItem<StatisticPlayersUI>) -> Unit,
) : Cell<StatisticPlayersUI> {
    /**
     * Keyed by stat type, so each card keeps a stable identity across updates.
     */
    override val uniqueId = "StatisticPlayersCell${data.type}"
    override val layoutId = R.layout.statistic_players_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView) {
        // A null colour leaves the header background unchanged.
        data.color?.let { findViewById<View>(R.id.header)!!.setBackgroundColor(it) }
        findViewById<TextView>(R.id.title)!!.text = data.title
        // Each bind replaces the listener on the reused view, so it always reports the card bound
        // last.
        findViewById<TextView>(R.id.seeMore)!!.setOnClickListener { onClickListener(ClickItem(data)) }
        val players = findViewById<RecyclerView>(R.id.recyclerView)!!
        // Only a view without an adapter gets a new CompositeAdapter installed; later binds reuse
        // it.
        val adapter = players.adapter as? CompositeAdapter ?: CompositeAdapter().also { players.initRecyclerView(it) }
        adapter.submitList(data.players)
    }
}
