/*
 * Remote account calls: suspending deletion by token, and an edit-profile URL for a token.
 */
package com.jalrelix.profile.screen.data.datasource

interface ProfileApiDataSource {
    suspend fun deleteAccount(token: String)
    fun getEditProfileUrl(authToken: String): String
}
