/*
 * Lists the statistic kinds on offer. Each constant carries three string keys: an s-prefixed name,
 * a name for the single value and a name for its average. Callers pick keys by constant, so the
 * wire strings live only here.
 */
package com.jalrelix.statistic.fullstats.core.entity

/**
 * The constructor fixes all three keys for each constant, and each is a non-null String.
 */
enum class StatisticType(
    val apiName: String,
    val apiNameOne: String,
    val apiNameOneAverage: String
) {
    POINTS(apiName = "sPoints", apiNameOne = "points", apiNameOneAverage = "pointsPerGame"),
    REBOUNDS(apiName = "sReboundsTotal", apiNameOne = "rebounds", apiNameOneAverage = "reboundsPerGame"),
    ASSISTS(apiName = "sAssists", apiNameOne = "assists", apiNameOneAverage = "assistsPerGame"),
    STEALS(apiName = "sSteals", apiNameOne = "steals", apiNameOneAverage = "stealsPerGame"),
    BLOCKS(apiName = "sBlocks", apiNameOne = "blocks", apiNameOneAverage = "blocksPerGame"),
    /**
     * The average key here is a three-point percentage, not a per-game value. So the "average"
     * variant of this constant yields a ratio rather than a per-game mean.
     */
    POINTERS(apiName = "sThreePointersMade", apiNameOne = "pointsThreeMade", apiNameOneAverage = "pointsThreePercentage"),
    MINUTES(apiName = "sMinutes", apiNameOne = "minutes", apiNameOneAverage = "minutesPerGame"),
    EFFICIENCY(apiName = "sEfficiency", apiNameOne = "efficiency", apiNameOneAverage = "efficiencyPerGame"),

    /**
     * Like the other made-shot constants below, this pairs a made count with a percentage for its
     * average key.
     */
    FIELD_GOALS_MADE(
        apiName = "sFieldGoalsMade",
        apiNameOne = "fieldGoalsMade",
        apiNameOneAverage = "fieldGoalsPercentage"
    ),
    TWO_POINTERS_MADE(apiName = "sTwoPointersMade", apiNameOne = "pointsTwoMade", apiNameOneAverage = "pointsTwoPercentage"),
    FREE_THROW_MADE(apiName = "sFreeThrowsMade", apiNameOne = "freeThrowsMade", apiNameOneAverage = "freeThrowsPercentage"),
    OREB(apiName = "sReboundsOffensive", apiNameOne = "reboundsOffensive", apiNameOneAverage = "reboundsOffensivePerGame"),
    DREB(apiName = "sReboundsDefensive", apiNameOne = "reboundsDefensive", apiNameOneAverage = "reboundsDefensivePerGame"),
    /**
     * Both single and average keys are "superCoach", so picking the average variant gives the same
     * key as the single one.
     */
    SUPER_COACH(apiName = "sSuperCoach", apiNameOne = "superCoach", apiNameOneAverage = "superCoach");
}
