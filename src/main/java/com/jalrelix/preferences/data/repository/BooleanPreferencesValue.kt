package com.jalrelix.preferences.data.repository

import android.content.SharedPreferences
import com.jalrelix.nbl.core.entity.PreferencesValue
import com.jalrelix.nbl.data.utils.observeKey
import kotlinx.coroutines.flow.Flow

/**
 * A Boolean kept under key; null when never set. observe emits the current value, then each change.
 */
class BooleanPreferencesValue(
    private val preferences: SharedPreferences,
    private val key: String
) : PreferencesValue<Boolean> {

    override var value: Boolean?
        get() = if (preferences.contains(key)) preferences.getBoolean(key, false) else null
        set(newValue) {
            preferences.edit().apply {
                if (newValue == null) remove(key) else putBoolean(key, newValue)
            }.apply()
        }

    override fun observe(): Flow<Boolean?> = preferences.observeKey(key) { value }
}
