/*
 * Stored preference that is read and written through value, or watched as a nullable Flow.
 */
package com.jalrelix.nbl.core.entity

import kotlinx.coroutines.flow.Flow

interface PreferencesValue<T> {
    fun observe(): Flow<T?>

    var value: T?
}
