package com.jalrelix.nbl.core

/**
 * Records a handled error. No crash-report service is part of the app: it is written to the log.
 */
fun trackNonFatal(tag: Any, message: String, throwable: Throwable? = null) =
    log(tag, "non-fatal: $message", throwable ?: RuntimeException(message))

fun trackNonFatal(message: String) = trackNonFatal("NonFatal", message)
