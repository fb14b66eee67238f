/*
 * Binds one match card in a RecyclerView from a MatchUI: the round label, a status line, both
 * teams' names, logos and scores, and a row of buttons. The status line shows period and clock
 * while live, a final-score label when finished, and the formatted start time otherwise. Scores
 * show only for live or finished matches. The buttons are rebuilt on every bind. The MatchUI's own
 * button list comes first, in order, and then tickets or box score and highlights, depending on
 * status. Every tap goes back to a listener carried by the MatchUI, except a Remote button, which
 * opens its address directly. One date formatter in the companion object serves all cards.
 */
package com.jalrelix.match.ui.cell

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.R
import com.jalrelix.match.ui.databinding.MatchCellBinding
import com.jalrelix.match.ui.entity.MatchUI
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeFormat
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.utils.WebUtils

/**
 * A match card: round, status or start time, both teams with their scores, and the card's
 * buttons (watch and second screens, tickets before the game, box score and highlights after it).
 */
data class MatchCell(
    val match: MatchUI,
    val matchItemDecoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<MatchUI>) -> Unit)?,
) : ViewBindingCell<MatchUI> {

    override val data get() = match
    /**
     * Keyed by the match id, so two cards of the same match carry the same id.
     */
    override val uniqueId = match.match.id
    override val layoutId = R.layout.match_cell
    override val decoration get() = matchItemDecoration

    /**
     * A recycled view still holds the previous match, so every view is set on each bind, including
     * scores set to null when they are hidden.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = holder.getViewBinding(MatchCellBinding::bind)
        val match = data.match
        val context = binding.root.context
        // A numbered round with a null number still uses the round string, with an empty number
        // filled in.
        binding.round.text = when (val round = match.round) {
            is MatchEntity.Round.Number -> context.getString(R.string.match_round, round.number.orEmpty())
            is MatchEntity.Round.Name -> round.name
            MatchEntity.Round.SemiFinals -> context.getString(R.string.match_semi_finals)
            MatchEntity.Round.Finals -> context.getString(R.string.match_finals)
        }
        binding.status.text = when (match.status) {
            // The period and clock are joined with a space and nulls are dropped, so "Q4" and
            // "2:31" give "Q4 2:31". With both missing, trim drops any space left at the ends of
            // the formatted text.
            MatchEntity.Status.LIVE -> context.getString(
                R.string.match_live,
                listOfNotNull(match.period, match.periodClock).joinToString(" ")
            ).trim()
            MatchEntity.Status.FINISHED -> context.getString(R.string.match_final_score)
            // A null result from safeFormat leaves the status blank. The pattern gives text such
            // as "Sat 4 Mar, 7:30 PM".
            MatchEntity.Status.PRE_GAME, MatchEntity.Status.UNKNOWN -> dateFormat.safeFormat(match.date).orEmpty()
        }
        val showScores = match.status == MatchEntity.Status.LIVE || match.status == MatchEntity.Status.FINISHED
        binding.homeName.text = match.homeTeam?.name
        binding.awayName.text = match.awayTeam?.name
        // takeIf yields null before the game, and a null text empties the score view.
        binding.homeScore.text = match.homeTeamScore.takeIf { showScores }
        binding.awayScore.text = match.awayTeamScore.takeIf { showScores }
        binding.homeLogo.loadTeamLogo(match.homeTeam?.logo)
        binding.awayLogo.loadTeamLogo(match.awayTeam?.logo)
        bindButtons(binding.buttons, match)
    }

    /**
     * removeAllViews comes first because a recycled container still holds the previous match's
     * buttons.
     */
    private fun bindButtons(container: LinearLayout, match: MatchEntity) {
        container.removeAllViews()
        val context = container.context
        // A width of 0 with weight 1 shares the container's width evenly in a horizontal
        // LinearLayout, so with four buttons each gets a quarter.
        fun add(text: CharSequence?, isEnabled: Boolean = true, onClick: () -> Unit) {
            container.addView(MaterialButton(context).apply {
                this.text = text
                this.isEnabled = isEnabled
                setOnClickListener { onClick() }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // A Live button takes leftText if it has one, or else the string of leftButtonIconResId.
        // It is the only button that can be disabled, and its listener gets the whole MatchUI
        // rather than just the match.
        data.buttons.forEach { button ->
            when (button) {
                is MatchUI.Button.Live -> add(button.leftText ?: context.getString(button.leftButtonIconResId), button.isEnabled) {
                    data.onWatchClickListener(data)
                }
                MatchUI.Button.Espn -> add(context.getString(R.string.match_espn)) { data.onEspnClickListener(match) }
                is MatchUI.Button.Kayo -> add(context.getString(if (button.isPlus) R.string.match_kayo_plus else R.string.match_kayo)) {
                    data.onKayoClickListener(match)
                }
                MatchUI.Button.Channel10 -> add(context.getString(R.string.match_channel10)) { data.onChannel10ClickListener(match) }
                is MatchUI.Button.Remote -> add(button.button.text) { WebUtils.openCustomTab(context, button.button.url) }
            }
        }
        // The tickets button appears only before the game, and only when the match has a ticket
        // address.
        if (match.status == MatchEntity.Status.PRE_GAME && match.hasTicketsUrl) {
            add(context.getString(R.string.match_tickets)) { data.onBuyTicketsClickListener(match) }
        }
        // Both buttons need a finished match and the MatchUI's availability flag, and they are
        // always added after the list's buttons.
        if (match.status == MatchEntity.Status.FINISHED && data.isBoxScoresAndHighlightsAvailable) {
            add(context.getString(R.string.match_box_score)) { data.onBoxScoresClickListener(match) }
            add(context.getString(R.string.match_highlights)) { data.onHighlightsClickListener(match) }
        }
    }

    companion object {
        /** The card's spacing, in dp. */
        const val CELL_PADDING = 16f

        /**
         * This is created once and shared by every card, so all start times use the same pattern.
         */
        private val dateFormat = getDefaultDateFormatter("EEE d MMM, h:mm a")
    }
}
