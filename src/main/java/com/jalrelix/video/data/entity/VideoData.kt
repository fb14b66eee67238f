/*
 * Gson mapping of a video JSON object, with nested classes mirroring its nested objects. Each
 * property starts as null, or as an empty string for the distribution type name. Gson fills only
 * the keys present in the JSON, so absent keys keep those defaults.
 */
package com.jalrelix.video.data.entity

import com.google.gson.annotations.SerializedName

class VideoData {
    @SerializedName("contentSource")
    val contentSource: ContentSource? = null

    @SerializedName("contentType")
    val contentType: ContentType? = null

    @SerializedName("distributionType")
    val distributionType: DistributionType? = null

    @SerializedName("editorial")
    val editorial: Editorial? = null

    @SerializedName("externalMatchId")
    val externalMatchId: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("startTime")
    val startTime: String? = null

    class ContentSource {
        @SerializedName("id")
        val id: String? = null
    }

    class ContentType {
        @SerializedName("id")
        val id: String? = null

        @SerializedName("name")
        val name: String? = null
    }

    class DistributionType {
        /**
         * A numeric id, unlike the string ids of the other nested objects.
         */
        @SerializedName("id")
        val id: Int? = null

        @SerializedName("name")
        val name = ""
    }

    class Editorial {
        @SerializedName("image")
        val image: Image? = null

        @SerializedName("translations")
        val translations: Translations? = null
    }

    class Image {
        @SerializedName("path")
        val path: String? = null

    }

    class Translations {
        /**
         * Only the English entry is mapped; Gson ignores other language keys.
         */
        @SerializedName("en")
        val en: Translation? = null

        class Translation {
            @SerializedName("description")
            val description: String? = null

            @SerializedName("title")
            val title: String? = null
        }
    }
}
