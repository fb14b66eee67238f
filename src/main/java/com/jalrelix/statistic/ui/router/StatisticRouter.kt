package com.jalrelix.statistic.ui.router

interface StatisticRouter {

    /** A tap on the toolbar's conference: where the conference is chosen. */
    fun openProfileFromStatistic(fromX: Boolean)
}
