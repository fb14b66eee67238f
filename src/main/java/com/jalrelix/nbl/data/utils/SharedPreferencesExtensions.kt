/*
 * Bridges SharedPreferences change callbacks into a cold flow, with one listener per collector.
 */
package com.jalrelix.nbl.data.utils

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Emits read() now and again after each change of key. */
fun <T> SharedPreferences.observeKey(key: String, read: () -> T): Flow<T> = callbackFlow {
    // The listener hears changes to every key, so all keys except the watched one are ignored.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) trySend(read())
    }
    // Registered before the first read, so a change made between the two is not missed.
    registerOnSharedPreferenceChangeListener(listener)
    trySend(read())
    // Unregisters the listener when the collector stops.
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}
