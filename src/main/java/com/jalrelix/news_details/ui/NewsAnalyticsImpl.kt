/*
 * Records the opening of an article only as a log line with its title.
 */
package com.jalrelix.news_details.ui

import com.jalrelix.nbl.core.log

class NewsAnalyticsImpl : NewsAnalytics {
    override fun onNewsDetailsOpened(title: String) = log("onNewsDetailsOpened title=$title")
}
