/*
 * Starts external activities from preferences: a feedback email prefilled with device and
 * connection details, and the app's store listing. shareFeedback collects the device name, OS
 * release, app version name and a network label from getConnectionType. It formats them into one
 * string resource and sends them through a chooser over a mailto intent. openAppOnGooglePlay tries
 * the market scheme first and falls back to the web store page. The object keeps no state, so each
 * call reads fresh values from the given Context.
 */
package com.jalrelix.profile.preferences.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.jalrelix.profile.preferences.ui.R

object PreferencesUtils {

    fun shareFeedback(context: Context, email: String) {

        // Settings.Global.getString returns null when the setting is absent, so deviceName may be
        // null and is formatted as is.
        val deviceName =
            Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        val deviceVersion: String = Build.VERSION.RELEASE
        // versionName is nullable and goes into the message unchanged.
        val versionName: String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val networkType: String = getConnectionType(context)
        val shareMessage = context.getString(
            R.string.profile_share_message_android,
            deviceName,
            deviceVersion,
            versionName,
            networkType
        )
        // SENDTO with a bare mailto URI limits handlers to email apps, and the recipient comes
        // from EXTRA_EMAIL, which takes an array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.getString(R.string.profile_share_subject)
        )
        intent.putExtra(
            Intent.EXTRA_TEXT,
            shareMessage
        )
        // A null title lets the chooser use the system's default heading.
        context.startActivity(Intent.createChooser(intent, null))
    }

    private fun getConnectionType(context: Context): String {

        // This is the result when there is no manager, no active network, no capabilities, or none
        // of the three transports matches.
        var type = "No internet"
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val activeNetwork = connectivityManager.activeNetwork
            activeNetwork?.let {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(it)
                if (networkCapabilities != null) {
                    // Branch order sets the priority, so a network with both Wi‑Fi and VPN
                    // transports reports WIFI.
                    type = when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                            "WIFI"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                            "MOBILE"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ->
                            "VPN"
                        else  -> "No internet"
                    }
                }
            }
        }
        return type
    }

    fun openAppOnGooglePlay(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (exception: ActivityNotFoundException) {
            // This runs when no app handles market: URIs. It opens the same package page over
            // https, and a failure here propagates to the caller.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                )
            )
        }
    }

}
