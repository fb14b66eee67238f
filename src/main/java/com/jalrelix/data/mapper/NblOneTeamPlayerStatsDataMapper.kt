/*
 * Turns NBL1 player statistics from the CDN data layer into team roster entities. map builds a
 * headline block of per-game values from the first current entry. mapFullStats then builds one
 * season row per non-null statistics object, with the current season first and past entries after
 * it, and each row has a total part and an average part. Durations arrive as ISO 8601 strings and
 * pass through mapMinutes and then secToTime to become clock-style text, while counting totals
 * pass through formatStringValue.
 */
package com.jalrelix.data.mapper

import com.jalrelix.core.entity.NblOneTeamPlayerStatsEntity
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamPlayerStatsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticsData
import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterSeasonAverageEntity
import com.jalrelix.teams.core.entity.TeamRoasterSeasonStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterSeasonTotalEntity
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity
import java.util.regex.Pattern

class NblOneTeamPlayerStatsDataMapper {

    fun map(
        current: List<NblOneTeamPlayerStatsData>,
        past: List<NblOneTeamPlayerStatsData>
    ): NblOneTeamPlayerStatsEntity {
        // Only the first element of current is used, and an empty list or null statistics leaves
        // every headline value at 0.0 rather than null.
        val currentStats = current.firstOrNull()?.statistics
        val teamStats = TeamRoasterStatsEntity(
            points = currentStats?.pointsPerGame?.toDouble() ?: 0.0,
            assists = currentStats?.assistsPerGame?.toDouble() ?: 0.0,
            rebounds = currentStats?.reboundsPerGame?.toDouble() ?: 0.0,
            fieldGoals = currentStats?.fieldGoalsPercentage?.toDouble() ?: 0.0
        )
        val fullStatsEntity = mapFullStats(current, past)
        return NblOneTeamPlayerStatsEntity(teamStats, fullStatsEntity)
    }

    private fun mapFullStats(
        current: List<NblOneTeamPlayerStatsData>,
        past: List<NblOneTeamPlayerStatsData>
    ): TeamRoasterFullStatsEntity {
        // currentStats is the first current entry's statistics, or null when current is empty, and
        // it is kept to label the rows further down.
        val currentStats = current.map { it.statistics }.firstOrNull()
        val pastStats = past.map { it.statistics }
        val sortedStats = mutableListOf<StatisticsData?>()
        // contains uses equals, so statistics already present in past are not added twice, and a
        // new current entry goes in front of the past entries.
        if (!pastStats.contains(currentStats)) {
            sortedStats.add(currentStats)
        }
        sortedStats.addAll(pastStats)
        val seasonStats = mutableListOf<TeamRoasterSeasonStatsEntity>()
        // filterNotNull drops a null currentStats as well as null past entries, so each remaining
        // object yields exactly one row.
        sortedStats.filterNotNull().forEach { stats ->
            val total = stats.let {
                // Totals are whole-number strings, because each count is truncated by
                // formatStringValue; minutes come from the ISO duration, so PT25M30S gives
                // 00:25:30.
                TeamRoasterSeasonTotalEntity(
                    games = it.games.toString(),
                    minutes = mapMinutes(it.minutes),
                    points = formatStringValue(it.points),
                    rebounds = formatStringValue(it.rebounds),
                    assists = formatStringValue(it.assists),
                    steals = formatStringValue(it.steals),
                    blocks = formatStringValue(it.blocks),
                    fieldsGoals = formatStringValue(it.fieldGoalsMade),
                    fieldsGoalsAttempt = formatStringValue(it.fieldGoalsAttempted),
                    twoPointers = formatStringValue(it.pointsTwoMade),
                    twoPointersAttempt = formatStringValue(it.pointsTwoAttempted),
                    threePointers = formatStringValue(it.pointsThreeMade),
                    threePointersAttempt = formatStringValue(it.pointsThreeAttempted),
                    freeThrows = formatStringValue(it.freeThrowsMade),
                    freeThrowsAttempt = formatStringValue(it.freeThrowsAttempted),
                    reboundsOffensive = formatStringValue(it.reboundsOffensive),
                    reboundsDefensive = formatStringValue(it.reboundsDefensive),
                    turnovers = formatStringValue(it.turnovers),
                    pointsDiff = it.plusMinus.toString(),
                    null
                )
            }
            val average = stats.let {
                // Averages keep per-game values as nullable Doubles, so a missing value stays null
                // rather than becoming 0, and only minutes are formatted as text.
                TeamRoasterSeasonAverageEntity(
                    games = it.games.toString(),
                    minutes = mapMinutes(it.minutesPerGame),
                    points = it.pointsPerGame?.toDouble(),
                    rebounds = it.reboundsPerGame?.toDouble(),
                    assists = it.assistsPerGame?.toDouble(),
                    steals = it.stealsPerGame?.toDouble(),
                    blocks = it.blocksPerGame?.toDouble(),
                    fieldsGoals = it.fieldGoalsPercentage?.toDouble(),
                    twoPointers = it.pointsTwoPercentage?.toDouble(),
                    threePointers = it.pointsThreePercentage?.toDouble(),
                    freeThrows = it.freeThrowsPercentage?.toDouble(),
                    reboundsOffensive = it.reboundsOffensivePerGame?.toDouble(),
                    reboundsDefensive = it.reboundsDefensivePerGame?.toDouble(),
                    turnovers = it.turnoversPerGame?.toDouble(),
                    pointsDiff = it.plusMinus,
                    null
                )
            }
            // The comparison uses equals, so a past entry equal to the current statistics is also
            // labelled Current season, and every other entry is labelled Career.
            val season = if (stats == currentStats) {
                "Current season"
            } else {
                "Career"
            }
            val seasonStatEntity = TeamRoasterSeasonStatsEntity(
                season = season,
                null,
                total = total,
                average = average
            )
            seasonStats.add(seasonStatEntity)
        }
        return TeamRoasterFullStatsEntity(seasonStats)
    }

    private fun mapMinutes(iso8601String: String?): String {
        // Regular expression pattern for ISO 8601 duration
        val pattern = Pattern.compile(
            "([-+]?)P(?:([-+]?[0-9]+)D)?(T(?:([-+]?[0-9]+)H)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?)?",
            Pattern.CASE_INSENSITIVE
        )
        // Null input is matched as empty text, which lacks the required P and so returns 0:0.
        val matcher = pattern.matcher(iso8601String ?: "")

        // Verify the input string matches the ISO 8601 pattern
        if (!matcher.matches() || "T" == matcher.group(3)) {
            // Group 3 equal to just T means a time part with no fields, such as PT, and it is
            // handled like a non-match; this fallback has a different shape from the 00:mm:ss text
            // returned elsewhere.
            return "0:0"
        }

        val days = matcher.group(2)
        val hours = matcher.group(4)
        val minutes = matcher.group(5)
        val seconds = matcher.group(6)
        // A bare P matches with all four groups null, so it also yields 0:0.
        if (days == null && hours == null && minutes == null && seconds == null) {
            return "0:0"
        }

        // Fractional seconds in group 7 are not read, so PT1M30.5S counts as 90 seconds.
        val daysSecond = days?.toLongOrNull() ?: 0L
        val hoursSecond = hours?.toLongOrNull() ?: 0L
        val minutesSecond = minutes?.toLongOrNull() ?: 0L
        val secondsSecond = seconds?.toLongOrNull() ?: 0L

        // For example, PT1H5M gives 3600 + 300 = 3900 seconds.
        val secTotal = daysSecond * 24 * 60 * 60 + hoursSecond * 60 * 60 + minutesSecond * 60 + secondsSecond
        return secToTime(secTotal)
    }

    private fun secToTime(sec: Long): String {
        // Under one hour the minutes are printed from sec / 60 with hours fixed at 00. 3900
        // seconds falls to the second branch as 01:05:00, and 90000 seconds gives 1 days 01:00:00.
        val seconds: Long = sec % 60
        val minutes: Long = (sec / 60) % 60
        val hours: Long = (sec / (60 * 60)) % 24
        val days: Long = sec / (60 * 60 * 24)
        return when {
            sec / 60 < 60 -> "00:%02d:%02d".format(sec / 60, seconds)
            days < 1 -> "%02d:%02d:%02d".format(hours, minutes, seconds)
            else -> "%d days %02d:%02d:%02d".format(days, hours, minutes, seconds)
        }
    }

    private fun formatStringValue(f: Float?): String {
        // toInt truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0, while null becomes
        // 0.
        val int = f?.toInt() ?: 0
        return "$int"
    }

}
