/*
 * Every field is a nullable string defaulting to null, so Gson leaves a missing key null; the
 * config data module maps each instance into a TeamEntity, the colour still as text here.
 */
package com.jalrelix.config.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a team in the remote config.
 */
class ConfigTeamData {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("tag")
    val tag: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("conferenceName")
    val conferenceName: String? = null

    @SerializedName("division")
    val division: String? = null

    @SerializedName("logo")
    val logo: String? = null

    @SerializedName("color")
    val color: String? = null
}
