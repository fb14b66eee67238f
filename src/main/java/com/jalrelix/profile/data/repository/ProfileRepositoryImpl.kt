/*
 * Answers login questions by reading the account from the data source: a non-null account means
 * logged in, and its uid is the user id, read either once or as a flow.
 */
package com.jalrelix.profile.data.repository

import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.profile.data.datasource.ProfileAccountDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProfileRepositoryImpl(
    private val profileAccountDataSource: ProfileAccountDataSource
) : ProfileRepository {

    override fun isLoggedIn(): Boolean {
        return profileAccountDataSource.getAccount() != null
    }

    override fun getUserId(): String? {
        return profileAccountDataSource.getAccount()?.uid
    }

    override fun observeIsLoggedIn(): Flow<Boolean> {
        return profileAccountDataSource
            .observeAccount()
            .map { it != null }
    }

    /**
     * Maps each emitted account to its uid, so a missing account shows up as a null id rather than
     * ending the flow.
     */
    override fun observeUserId() = profileAccountDataSource.observeAccount().map { it?.uid }
}
