/*
 * Gson target for one news item's JSON fields; every field is a nullable String that stays null
 * when its key is absent.
 */
package com.jalrelix.news_details.data.entity

import com.google.gson.annotations.SerializedName

class NewsDetailsDataItemData {

    /**
     * Setters are private, so values come only from Gson, which writes the backing fields by
     * reflection.
     */
    @SerializedName("body")
    var body: String? = null
        private set

    @SerializedName("excerpt")
    var excerpt: String? = null
        private set

    @SerializedName("format")
    var format: String? = null
        private set

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("featured_image_url")
    var image: String? = null
        private set

    /**
     * The mapper takes its date from modifiedOn, not publishedDate, and parses it there rather
     * than here.
     */
    @SerializedName("modified_on")
    var modifiedOn: String? = null
        private set

    @SerializedName("published_date")
    var publishedDate: String? = null
        private set

    @SerializedName("slug")
    var slug: String? = null
        private set

    @SerializedName("sportsradar_content_id")
    var sportsradarContentId: String? = null
        private set

    @SerializedName("sub_headline")
    var subHeadline: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

}
