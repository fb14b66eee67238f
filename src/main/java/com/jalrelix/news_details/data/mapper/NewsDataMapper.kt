/*
 * Turns the Gson response into the core NewsDetailsEntity by unwrapping the data item and copying
 * selected fields. sub_headline becomes intro, and modified_on is parsed into epoch milliseconds.
 * Each mapper instance holds its own SimpleDateFormat.
 */
package com.jalrelix.news_details.data.mapper

import com.jalrelix.nbl.core.extensions.safeParse
import com.jalrelix.news_details.core.entity.NewsDetailsEntity
import com.jalrelix.news_details.data.entity.NewsDetailsData
import com.jalrelix.news_details.data.entity.NewsDetailsDataItemData
import java.text.SimpleDateFormat

class NewsDataMapper {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

    /**
     * Delegates to the item overload, so a response without a data item still yields an entity.
     */
    fun mapNewsDetails(newsDetailsData: NewsDetailsData): NewsDetailsEntity {
        return mapNewsDetails(newsDetailsData.item)
    }

    /**
     * A null item gives an entity with every String field null and dateMs 0.
     */
    fun mapNewsDetails(newsDetailsDataItem: NewsDetailsDataItemData?): NewsDetailsEntity {
        val id: String? = newsDetailsDataItem?.id
        val title: String? = newsDetailsDataItem?.title
        val image: String? = newsDetailsDataItem?.image
        val intro: String? = newsDetailsDataItem?.subHeadline
        // Z takes a numeric offset, e.g. 2020-01-02T10:00:00+0000; the result is epoch
        // milliseconds, or 0 when the date is missing or unreadable.
        val dateMs: Long = dateFormat.safeParse(newsDetailsDataItem?.modifiedOn) ?: 0L
        val body: String? = newsDetailsDataItem?.body
        val slug: String? = newsDetailsDataItem?.slug

        return NewsDetailsEntity(
            id = id,
            title = title,
            image = image,
            intro = intro,
            dateMs = dateMs,
            body = body,
            slug = slug
        )
    }

}
