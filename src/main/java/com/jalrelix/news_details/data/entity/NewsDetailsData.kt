/*
 * Gson wrapper for a response whose news item sits under the "data" key.
 */
package com.jalrelix.news_details.data.entity

import com.google.gson.annotations.SerializedName

class NewsDetailsData {

    @SerializedName("data")
    var item: NewsDetailsDataItemData? = null
        private set

}
