package com.jalrelix.statistic.comparison.data.datasource

interface StatisticComparisonApiDataSource {

    /**
     * The teams of the season (all seasons when null) with their statistics; a list of TeamOneData.
     */
    suspend fun getTeams(season: String?, conferenceName: String?, divisionName: String?): Any
}
