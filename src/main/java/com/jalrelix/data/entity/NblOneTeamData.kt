/*
 * Gson models of an NBL1 team in which every field is nullable; TeamsOneDataMapper drops teams
 * without an id and uses the first image's url as the logo.
 */
package com.jalrelix.data.entity

import com.google.gson.annotations.SerializedName

/**
 * A team of the NBL1 feed.
 */
data class NblOneTeamData(
    @SerializedName("id") val id: String?,
    @SerializedName("tag") val tag: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("conferenceName") val conferenceName: String?,
    @SerializedName("division") val division: String?,
    @SerializedName("images") val images: List<NblOneImageData>?,
    @SerializedName("primaryColor") val primaryColor: String?
)

data class NblOneImageData(
    @SerializedName("url") val url: String?
)
