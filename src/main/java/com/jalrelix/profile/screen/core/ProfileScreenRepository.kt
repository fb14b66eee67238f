/*
 * Data contract for the profile screen: plain config strings and a login check, a Flow of
 * ProfileScreenEntity snapshots, and suspending account operations.
 */
package com.jalrelix.profile.screen.core

import kotlinx.coroutines.flow.Flow

interface ProfileScreenRepository {
    fun getHeaderLogoUrl(): String
    fun getBottomText(): String
    fun observeProfile(): Flow<ProfileScreenEntity>
    suspend fun forgotPassword(email: String)
    fun isLoggedIn(): Boolean
    suspend fun deleteAccount()
    suspend fun getEditProfileUrl(): String
    suspend fun signOut()
}
