/*
 * Supplies the profile screen's data: the login texts of the remote config, the sign-in state of
 * ProfileRepository, Firebase auth calls and the API's account calls. Calls that need the API
 * token take the signed-in user's id and throw IllegalStateException with a localized message when
 * there is none. Firebase tasks are turned into suspending calls by await.
 */
package com.jalrelix.profile.screen.data.repository

import android.app.Application
import com.google.android.gms.tasks.Task
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.profile.data.datasource.ProfileAccountDataSource
import com.jalrelix.profile.screen.core.ProfileScreenEntity
import com.jalrelix.profile.screen.core.ProfileScreenEntity.Tab
import com.jalrelix.profile.screen.core.ProfileScreenRepository
import com.jalrelix.profile.screen.data.datasource.ProfileApiDataSource
import com.jalrelix.profile.screen.ui.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The profile screen's data: the signed-in account (its id is the API token), the login texts of
 * the remote config and the account calls of the API.
 */
class ProfileScreenRepositoryImpl(
    private val application: Application,
    private val profileRepository: ProfileRepository,
    private val profileAccountDataSource: ProfileAccountDataSource,
    private val profileApiDataSource: ProfileApiDataSource,
    private val configRepository: ConfigRepository,
    private val bgDispatcher: CoroutineDispatcher,
) : ProfileScreenRepository {

    /**
     * A missing config value becomes an empty string.
     */
    override fun getHeaderLogoUrl(): String = configRepository.getRemoteConfig().loginHeaderLogoUrl.orEmpty()

    override fun getBottomText(): String = configRepository.getRemoteConfig().loginBottomText.orEmpty()

    /**
     * Repeated login states are dropped. Signed in gives [MY_PROFILE, PREFERENCES] and signed out
     * gives [LOGIN, PREFERENCES], so PREFERENCES is always second.
     */
    override fun observeProfile(): Flow<ProfileScreenEntity> = profileRepository.observeIsLoggedIn()
        .distinctUntilChanged()
        .map { isLoggedIn ->
            ProfileScreenEntity(
                isLoggedIn = isLoggedIn,
                tabs = if (isLoggedIn) listOf(Tab.MY_PROFILE, Tab.PREFERENCES) else listOf(Tab.LOGIN, Tab.PREFERENCES),
            )
        }

    /**
     * Suspends until Firebase finishes; a failure is thrown as the task's exception.
     */
    override suspend fun forgotPassword(email: String) {
        profileAccountDataSource.firebaseAuth.sendPasswordResetEmail(email).await()
    }

    override fun isLoggedIn(): Boolean = profileRepository.isLoggedIn()

    /**
     * The whole body runs on bgDispatcher. With no user, the token read throws before any request;
     * if the API call throws, signOut is skipped and the user stays signed in.
     */
    override suspend fun deleteAccount() = withContext(bgDispatcher) {
        profileApiDataSource.deleteAccount(getToken())
        profileAccountDataSource.firebaseAuth.signOut()
    }

    /**
     * The token goes into the edit-profile URL as its token query parameter.
     */
    override suspend fun getEditProfileUrl(): String = profileApiDataSource.getEditProfileUrl(getToken())

    override suspend fun signOut() {
        profileAccountDataSource.firebaseAuth.signOut()
    }

    private fun getToken(): String =
        profileRepository.getUserId() ?: throw IllegalStateException(application.getString(R.string.profile_not_signed_in))

    /**
     * Resumes from the task's completion listener. Cancelling the coroutine ends the wait but not
     * the task, and the task's late result is dropped.
     */
    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            if (task.isSuccessful) continuation.resume(task.result) else continuation.resumeWithException(task.exception!!)
        }
    }
}
