/*
 * Contract for reporting that news details were opened, passing only the item's title as a
 * non-null String.
 */
package com.jalrelix.news_details.ui

interface NewsAnalytics {

    fun onNewsDetailsOpened(title: String)

}
