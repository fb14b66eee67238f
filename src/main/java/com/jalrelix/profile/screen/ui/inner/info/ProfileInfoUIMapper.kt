/*
 * Builds the signed-in page's title by putting the account's e-mail into a string resource; a
 * missing account or e-mail leaves that part of the title blank.
 */
package com.jalrelix.profile.screen.ui.inner.info

import android.app.Application
import com.google.firebase.auth.FirebaseUser
import com.jalrelix.profile.screen.ui.R

class ProfileInfoUIMapper(private val app: Application) {

    data class ProfileInfoUI(val title: String)

    fun mapState(account: FirebaseUser?): ProfileInfoUI =
        ProfileInfoUI(app.getString(R.string.profile_info_signed_in_as, account?.email.orEmpty()))
}
