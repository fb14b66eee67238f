package com.jalrelix.preferences.core.repository

import com.jalrelix.nbl.core.entity.PreferencesValue

interface PrefsRepository {

    /** Whether the user said they are an adult (betting content); null until answered. */
    fun isAdult(): PreferencesValue<Boolean>
}
