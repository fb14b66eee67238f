/*
 * Declares a single back-press callback that returns a Boolean result.
 */
package com.jalrelix.nbl.ui.fragment

interface BackPressObserver {
    fun onBackPressed(): Boolean
}
