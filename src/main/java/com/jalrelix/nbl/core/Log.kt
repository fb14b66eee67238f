package com.jalrelix.nbl.core

import android.util.Log

private const val MAX_TAG_LENGTH = 23

/**
 * Logs through android.util.Log, tagged with the receiver's class.
 */
fun Any.log(message: String, throwable: Throwable? = null) {
    val tag = (this as? String ?: javaClass.simpleName.ifEmpty { javaClass.name }).take(MAX_TAG_LENGTH)
    if (throwable == null) Log.d(tag, message) else Log.e(tag, message, throwable)
}
