/*
 * Profile screen state: a login flag and the ordered list of tabs to show.
 */
package com.jalrelix.profile.screen.core

data class ProfileScreenEntity(
    val isLoggedIn: Boolean,
    val tabs: List<Tab>,
) {
    enum class Tab {
        MY_PROFILE,
        PREFERENCES,
        LOGIN,
    }
}
