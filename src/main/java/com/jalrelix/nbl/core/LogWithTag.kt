/*
 * Logs with an explicit tag object through Any.log: a String tag is used as it is, and any other
 * object is tagged with its class name.
 */
package com.jalrelix.nbl.core

fun log(tag: Any, message: String, throwable: Throwable? = null) = tag.log(message, throwable)
