package com.jalrelix.profile.screen.data.datasource

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The account calls of the NBL1 API at baseUrl; the edit-profile page is a web page of that API.
 */
class ProfileApiDataSourceImpl(
    private val profileApiService: ProfileApiService,
    private val baseUrl: String,
) : ProfileApiDataSource {

    override suspend fun deleteAccount(token: String) {
        profileApiService.deleteAccount(token)
    }

    override fun getEditProfileUrl(authToken: String): String =
        baseUrl.toHttpUrl().newBuilder()
            .addPathSegments("account/edit")
            .addQueryParameter("token", authToken)
            .build()
            .toString()
}
