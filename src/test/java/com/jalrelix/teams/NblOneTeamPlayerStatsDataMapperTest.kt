/*
 * Checks NblOneTeamPlayerStatsDataMapper on statistics that Gson parses from small JSON snippets,
 * so only the fields named in each snippet are set. map takes a list of current-season entries and
 * a list of past ones. It returns a per-game team summary plus one row per season, each with
 * totals and averages.
 */
package com.jalrelix.teams

import com.google.gson.Gson
import com.jalrelix.data.mapper.NblOneTeamPlayerStatsDataMapper
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamPlayerStatsData
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class NblOneTeamPlayerStatsDataMapperTest {

    /**
     * Each snippet is wrapped in a statistics object to match the shape NblOneTeamPlayerStatsData
     * expects.
     */
    private fun stats(json: String) = Gson().fromJson("""{"statistics": {$json}}""", NblOneTeamPlayerStatsData::class.java)

    @Test
    fun rowsPerSeasonWithMinutesAsClockTimeAndTruncatedTotals() {
        val current = stats(""""games": 3, "minutes": "PT95M5S", "minutesPerGame": "PT31M42S", "points": 40.9, "pointsPerGame": 13.6, "assistsPerGame": 2.5, "reboundsPerGame": 4.0, "fieldGoalsPercentage": 48.2, "plusMinus": "+7"""")
        val career = stats(""""games": 40, "minutes": "P1DT2H3M4S", "minutesPerGame": "bad"""")
        val entity = NblOneTeamPlayerStatsDataMapper().map(listOf(current), listOf(career))

        // The expected doubles carry float widening, for example 13.6 read as a float becomes
        // 13.600000381469727.
        assertEquals(TeamRoasterStatsEntity(13.600000381469727, 2.5, 4.0, 48.20000076293945), entity.teamStats)
        val rows = entity.fullStats.seasonStats
        assertEquals(listOf("Current season", "Career"), rows.map { it.season })
        // PT95M5S is 95 minutes 5 seconds, shown as 01:35:05. Points of 40.9 are truncated to 40,
        // and plusMinus passes through as +7.
        assertEquals(listOf("01:35:05", "00:31:42", "40", "+7"), rows[0].total.minutes.let { listOf(it, rows[0].average.minutes, rows[0].total.points, rows[0].total.pointsDiff) })
        // A duration with days gets a "1 days" prefix, the unparseable "bad" gives 0:0, and absent
        // points give 0.
        assertEquals(listOf("1 days 02:03:04", "0:0", "0"), listOf(rows[1].total.minutes, rows[1].average.minutes, rows[1].total.points))
    }

    @Test
    fun currentSeasonAmongThePastIsListedOnceAndNoCurrentGivesZeroSummary() {
        val current = stats(""""games": 3""")
        // An entry present in both lists is listed only once, as the current season.
        assertEquals(listOf("Current season"), NblOneTeamPlayerStatsDataMapper().map(listOf(current), listOf(current)).fullStats.seasonStats.map { it.season })
        // With no current entry the summary is all zeros, and only the Career row remains.
        val entity = NblOneTeamPlayerStatsDataMapper().map(emptyList(), listOf(current))
        assertEquals(TeamRoasterStatsEntity(0.0, 0.0, 0.0, 0.0), entity.teamStats)
        assertEquals(listOf("Career"), entity.fullStats.seasonStats.map { it.season })
    }
}
