/*
 * Gson model for one season filter entry; fields stay null unless filled from JSON, since setters
 * are private.
 */
package com.jalrelix.statistic.fullstats.data.entity

import com.google.gson.annotations.SerializedName

class FilterSeasonData {
    @SerializedName("competitionId")
    var competitionId: String? = null
        private set

    @SerializedName("season")
    var season: String? = null
        private set
}
