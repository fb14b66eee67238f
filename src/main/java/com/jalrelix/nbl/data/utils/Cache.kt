package com.jalrelix.nbl.data.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Keeps the last loaded value in memory. observe(withCache = true) emits the kept value first (if
 * any), then loads and emits the fresh one.
 */
class Cache<T> {

    private class Holder<T>(val value: T)

    @Volatile
    private var cached: Holder<T>? = null

    fun observe(withCache: Boolean, loader: suspend () -> T): Flow<T> = flow {
        cached?.takeIf { withCache }?.let { emit(it.value) }
        val loaded = loader()
        cached = Holder(loaded)
        emit(loaded)
    }
}
