package com.jalrelix.news_details.core.entity

/**
 * A news article; dateMs is its last change, 0 when unknown.
 */
data class NewsDetailsEntity(
    val id: String?,
    val title: String?,
    val image: String?,
    val intro: String?,
    val dateMs: Long,
    val body: String?,
    val slug: String?,
)
