/*
 * Declares how callers read login state and user id, once or as flows.
 */
package com.jalrelix.profile.core

import kotlinx.coroutines.flow.Flow

interface ProfileRepository {

    fun observeIsLoggedIn(): Flow<Boolean>

    fun observeUserId(): Flow<String?>

    fun getUserId(): String?

    fun isLoggedIn(): Boolean

}
