/*
 * Serializable banner holding a link, an image and an optional background colour.
 */
package com.jalrelix.nbl.core.entity

import java.io.Serializable

data class BannerEntity(val url: String, val image: String, val backgroundColor: Int?) :
    Serializable
