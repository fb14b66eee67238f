package com.jalrelix.statistic.players.ui.router

import com.jalrelix.statistic.fullstats.ui.entity.FullStatisticPlayerUi

interface StatsPlayersRouter {

    /** type: a StatisticType name; typeName: the title shown. */
    fun openFullStats(seasonId: String?, type: String?, typeName: String?)

    fun openPlayer(player: FullStatisticPlayerUi)
}
