/*
 * Declares navigation from video details to profile, with a close-after-login flag.
 */
package com.jalrelix.videos_details.ui

interface VideoDetailsRouter {
    fun openProfileFromVideoDetails(closeAfterLogin: Boolean)
}
