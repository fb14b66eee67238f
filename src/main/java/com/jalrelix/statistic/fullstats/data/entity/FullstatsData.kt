/*
 * Holds one person's season statistics for one competition and team, filled from JSON by Gson
 * through the @SerializedName keys. Every property is nullable and defaults to null, so a key
 * missing from the JSON leaves its property null. Because every constructor parameter has a
 * default, Kotlin also generates a no-argument constructor for Gson to use. The key strings fix
 * the JSON format, so a property can be renamed without changing it: sThreePointersMadeAvarage,
 * for example, still reads the key "sThreePointersMadeAverage".
 */
package com.jalrelix.statistic.fullstats.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The counts and averages are Float, and sGames alone is Int. superCoach and superCoachAverage are
 * marked transient, so Gson with its default settings neither reads nor writes them, and after
 * parsing they stay null. They can be set only through the constructor or copy(). As data-class
 * constructor properties they still take part in equals, hashCode, toString and copy, so two
 * parsed records with equal JSON compare equal until one of them is given a superCoach value.
 */
data class FullstatsData(
    @SerializedName("competitionId") val competitionId: String? = null,
    @SerializedName("personId") val personId: String? = null,
    @SerializedName("familyName") val familyName: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("teamName") val teamName: String? = null,
    @SerializedName("teamId") val teamId: String? = null,
    @SerializedName("sAssists") val sAssists: Float? = null,
    @SerializedName("sAssistsAverage") val sAssistsAverage: Float? = null,
    @SerializedName("sBlocks") val sBlocks: Float? = null,
    @SerializedName("sBlocksAverage") val sBlocksAverage: Float? = null,
    @SerializedName("sFieldGoalsAttempted") val sFieldGoalsAttempted: Float? = null,
    @SerializedName("sFieldGoalsMade") val sFieldGoalsMade: Float? = null,
    @SerializedName("sFieldGoalsMadeAverage") val sFieldGoalsMadeAverage: Float? = null,
    @SerializedName("sEfficiency") val sEfficiency: Float? = null,
    @SerializedName("sEfficiencyAverage") val sEfficiencyAverage: Float? = null,
    @SerializedName("sMinutes") val sMinutes: Float? = null,
    @SerializedName("sMinutesAverage") val sMinutesAverage: Float? = null,
    @SerializedName("sFieldGoalsPercentage") val sFieldGoalsPercentage: Float? = null,
    @SerializedName("sFoulsPersonal") val sFoulsPersonal: Float? = null,
    @SerializedName("sFoulsPersonalAverage") val sFoulsPersonalAverage: Float? = null,
    @SerializedName("sFreeThrowsAttempted") val sFreeThrowsAttempted: Float? = null,
    @SerializedName("sFreeThrowsMade") val sFreeThrowsMade: Float? = null,
    @SerializedName("sFreeThrowsMadeAverage") val sFreeThrowsMadeAverage: Float? = null,
    @SerializedName("sFreeThrowsPercentage") val sFreeThrowsPercentage: Float? = null,
    @SerializedName("sGames") val sGames: Int? = null,
    @SerializedName("sPoints") val sPoints: Float? = null,
    @SerializedName("sTwoPointersMadeAverage") val sTwoPointersMadeAverage: Float? = null,
    @SerializedName("sTwoPointersMade") val sTwoPointersMade: Float? = null,
    @SerializedName("sPointsAverage") val sPointsAverage: Float? = null,
    @SerializedName("sReboundsDefensive") val sReboundsDefensive: Float? = null,
    @SerializedName("sReboundsDefensiveAverage") val sReboundsDefensiveAverage: Float? = null,
    @SerializedName("sReboundsOffensive") val sReboundsOffensive: Float? = null,
    @SerializedName("sReboundsOffensiveAverage") val sReboundsOffensiveAverage: Float? = null,
    @SerializedName("sReboundsTotal") val sReboundsTotal: Float? = null,
    @SerializedName("sReboundsTotalAverage") val sReboundsTotalAverage: Float? = null,
    @SerializedName("sSteals") val sSteals: Float? = null,
    @SerializedName("sStealsAverage") val sStealsAverage: Float? = null,
    @SerializedName("sThreePointersAttempted") val sThreePointersAttempted: Float? = null,
    @SerializedName("sThreePointersMade") val sThreePointersMade: Float? = null,
    @SerializedName("sThreePointersPercentage") val sThreePointersPercentage: Float? = null,
    @SerializedName("sTurnovers") val sTurnovers: Float? = null,
    @SerializedName("sTurnoversAverage") val sTurnoversAverage: Float? = null,
    @SerializedName("sThreePointersMadeAverage") val sThreePointersMadeAvarage: Float? = null,
    @SerializedName("images") val images: Images? = null,

    @Transient val superCoach: Int? = null,
    @Transient val superCoachAverage: Double? = null
)
