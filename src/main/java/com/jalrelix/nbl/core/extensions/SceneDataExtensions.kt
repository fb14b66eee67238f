/*
 * Property form of getDataOrNull: the value of a Data scene, and null for Loading, Error or Data
 * holding null.
 */
package com.jalrelix.nbl.core.extensions

import com.jalrelix.nbl.core.entity.Scene

val <T> Scene<T>.dataOrNull: T?
    get() = getDataOrNull()
