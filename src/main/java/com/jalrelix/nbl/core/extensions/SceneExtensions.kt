package com.jalrelix.nbl.core.extensions

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene

/**
 * Forced: a fresh loader. Otherwise what is shown stays, marked as refreshing.
 */
fun <T> Scene<T>.toLoading(force: Boolean): Scene<T> =
    if (force) Scene.Loading() else when (this) {
        is Scene.Data -> copy(isRefreshing = true)
        is Scene.Error -> copy(isRefreshing = true)
        is Scene.Loading -> this
    }

fun <T> Scene<T>.toData(data: T): Scene<T> = Scene.Data(data, isRefreshing = false)

/**
 * Forced, or with no data to keep: the error. Otherwise the data already shown stays.
 */
fun <T> Scene<T>.toError(error: CommonErrorEntity, force: Boolean): Scene<T> =
    if (!force && this is Scene.Data && data != null) copy(isRefreshing = false) else Scene.Error(error, isRefreshing = false)

fun Scene<*>.isEmpty(): Boolean = getDataOrNull() == null

fun <T> Scene<T>.getDataOrNull(): T? = (this as? Scene.Data)?.data

fun <T, R> Scene<T>.mapData(mapper: (T) -> R): Scene<R> = when (this) {
    is Scene.Data -> Scene.Data(data?.let(mapper), isRefreshing)
    is Scene.Error -> Scene.Error(error, isRefreshing)
    is Scene.Loading -> Scene.Loading(isRefreshing)
}
