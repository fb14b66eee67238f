/*
 * A sign-in flag plus the profile screen's tabs, each a core tab type with its displayed title.
 */
package com.jalrelix.profile.screen.ui.entity

import com.jalrelix.profile.screen.core.ProfileScreenEntity

data class ProfileScreenUI(
    val isLoggedIn: Boolean,
    val tabs: List<Tab>,
) {
    data class Tab(val type: ProfileScreenEntity.Tab, val title: String)
}
