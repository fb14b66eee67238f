/*
 * Keeps the login page state in one MutableStateFlow: the header logo url, the bottom text and the
 * current message. Loading of the header texts starts at construction. Sign-in and the password
 * reset check their input first, and every message shown goes through showMessage.
 */
package com.jalrelix.profile.screen.ui.inner.login

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.profile.data.datasource.ProfileAccountDataSource
import com.jalrelix.profile.screen.core.ProfileScreenRepository
import com.jalrelix.profile.screen.ui.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The login page: sign-in with e-mail and password and the forgotten-password mail. An empty field
 * is refused with a message; the screen's tabs follow a successful sign-in by themselves.
 */
class ProfileLoginViewModel(
    private val app: Application,
    private val profileScreenRepository: ProfileScreenRepository,
    private val profileAccountDataSource: ProfileAccountDataSource,
    private val errorUIMapper: ErrorUIMapper,
) : BaseViewModel() {

    /**
     * The defaults cover the time before the texts load, or a failed load: no logo url, empty
     * bottom text and no message.
     */
    data class State(val headerLogoUrl: String? = null, val bottomText: String = "", val message: String? = null)

    private val state = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = state

    init {
        viewModelScope.launch {
            runCatching {
                // Both texts are fetched one after the other on bgDispatcher. If either throws,
                // neither is applied and the defaults stay.
                withContext(bgDispatcher) { profileScreenRepository.getHeaderLogoUrl() to profileScreenRepository.getBottomText() }
            }
                .onSuccess { (logo, text) -> state.update { it.copy(headerLogoUrl = logo, bottomText = text) } }
                .onFailure { log("login texts not loaded", it) }
        }
    }

    fun signIn(email: String, password: String) {
        // Email is checked with isBlank but password with isEmpty, so a password of only spaces
        // passes and is sent unchanged, while the email is trimmed.
        if (email.isBlank() || password.isEmpty()) {
            showMessage(app.getString(R.string.profile_login_empty_fields))
            return
        }
        // Clears any earlier message before the attempt, so an old error does not linger.
        showMessage(null)
        // When the task completes with an exception, its mapped text is shown; a success shows
        // nothing here.
        profileAccountDataSource.firebaseAuth.signInWithEmailAndPassword(email.trim(), password)
            .addOnCompleteListener { task -> task.exception?.let { showMessage(mapError(it)) } }
    }

    fun forgotPassword(email: String) {
        if (email.isBlank()) {
            showMessage(app.getString(R.string.profile_login_empty_email))
            return
        }
        viewModelScope.launch {
            runCatching { profileScreenRepository.forgotPassword(email.trim()) }
                .onSuccess { showMessage(app.getString(R.string.profile_login_reset_sent, email.trim())) }
                .onFailure { showMessage(mapError(it)) }
        }
    }

    /**
     * Uses the throwable's localized message and falls back to ErrorUIMapper only when that is
     * null.
     */
    private fun mapError(error: Throwable): String = error.localizedMessage ?: errorUIMapper.mapError(error).message

    private fun showMessage(message: String?) {
        state.update { it.copy(message = message) }
    }
}
