/*
 * Exposes the is_adult flag of the given SharedPreferences as one PreferencesValue, built once and
 * returned on every call.
 */
package com.jalrelix.preferences.data.repository

import android.content.SharedPreferences
import com.jalrelix.nbl.core.entity.PreferencesValue
import com.jalrelix.preferences.core.repository.PrefsRepository

class PrefsRepositoryImpl(preferences: SharedPreferences) : PrefsRepository {

    private val isAdult = BooleanPreferencesValue(preferences, "is_adult")

    override fun isAdult(): PreferencesValue<Boolean> = isAdult
}
