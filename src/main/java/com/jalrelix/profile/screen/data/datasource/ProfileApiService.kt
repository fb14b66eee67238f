/*
 * The account deletion call: DELETE on account, with the token sent as a query parameter.
 */
package com.jalrelix.profile.screen.data.datasource

import retrofit2.http.DELETE
import retrofit2.http.Query

/**
 * The NBL1 account API.
 */
interface ProfileApiService {
    @DELETE("account")
    suspend fun deleteAccount(@Query("token") token: String)
}
