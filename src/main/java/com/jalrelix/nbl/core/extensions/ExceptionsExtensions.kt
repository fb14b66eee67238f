/*
 * Sorts throwables so that coroutine cancellation and network-connectivity failures can be told
 * apart from other errors.
 */
package com.jalrelix.nbl.core.extensions

import kotlinx.coroutines.TimeoutCancellationException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException

/**
 * Rethrows ordinary cancellation so a catch-all doesn't stop coroutine cancellation. Timeouts are
 * a CancellationException subtype, but they are not rethrown and are left to be handled as errors.
 */
fun Throwable.rethrowIfNeeded() {
    if (this !is TimeoutCancellationException && this is CancellationException) {
        throw this
    }
}

val Throwable.isInternetConnectionException: Boolean
    get() {
        return this is UnknownHostException ||
                this is UnknownServiceException ||
                this is InterruptedIOException ||
                this is SocketException ||
                this is ClosedChannelException
    }
