package com.jalrelix.nbl.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.jalrelix.nbl.core.log

object WebUtils {
    /**
     * Opens the page in a browser tab; a blank url does nothing.
     */
    fun openCustomTab(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        try {
            CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            log(this, "no browser for $url", e)
        }
    }
}
