/*
 * Sealed screen state: data, error or loading. Each one says whether a refresh is under way, so a
 * refresh can keep showing the old data or error.
 */
package com.jalrelix.nbl.core.entity

sealed class Scene<DATA> {
    abstract val isRefreshing: Boolean

    data class Data<DATA>(val data: DATA?, override val isRefreshing: Boolean) :
        Scene<DATA>()

    data class Error<DATA>(val error: CommonErrorEntity, override val isRefreshing: Boolean) :
        Scene<DATA>()

    data class Loading<DATA>(override val isRefreshing: Boolean = false) : Scene<DATA>()
}
