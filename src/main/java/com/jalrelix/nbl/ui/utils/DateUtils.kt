/*
 * Turns timestamps and "yyyy-MM-dd" strings into display text. mapDate gives a relative hours or
 * days phrase for recent times and a full date for older ones. The other functions convert between
 * the two shared formatters, the storage one and the long display one.
 */
package com.jalrelix.nbl.ui.utils

import android.content.Context
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeFormat
import com.jalrelix.nbl.core.extensions.safeParse
import com.jalrelix.nbl.ui.R
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

private val playerFormatTo = getDefaultDateFormatter("MMMM dd, yyyy")

private val playerFormatFrom = getDefaultDateFormatter("yyyy-MM-dd")

fun mapDate(dateMilliseconds: Long?, context: Context): String {
    // A missing timestamp yields an empty string rather than a phrase.
    if (dateMilliseconds == null) return ""
    var diff = System.currentTimeMillis() - dateMilliseconds
    // A timestamp in the future is clamped to zero, so it reads as 1 hour.
    if (diff < 0) {
        diff = 0
    }
    return if (diff < 86_400_000) { //less than a day
        // The hour count is rounded, so 90 minutes gives 2. Anything under 30 minutes rounds to 0
        // and is raised to 1.
        var hours = (diff / 3_600_000.0).roundToInt()
        if (hours < 1) {
            hours = 1
        }
        context.resources.getQuantityString(R.plurals.date_hours, hours, hours)
    } else if (diff < 86_400_000L * 30) { //less than 30 days
        // Days are rounded too, so 36 hours gives 2 days. Because diff is at least one day here,
        // days is never below 1.
        val days = (diff / 86_400_000.0).roundToInt()
        context.resources.getQuantityString(R.plurals.date_days, days, days)
    } else {
        // From 30 days on, the absolute date is shown with a formatter built on each call.
        SimpleDateFormat("dd MMMM yyyy").format(dateMilliseconds)
    }
}


fun mapPlayerBirthDate(dateFrom: String?): String {
    val date = playerFormatFrom.safeParse(dateFrom)
    return playerFormatTo.safeFormat(date).orEmpty()
}

fun mapDateToMiliseconds(dateFrom: String?): Long? {
    return playerFormatFrom.safeParse(dateFrom)
}

fun mapPlayerBirthDate(dateFrom: Long?): String {
    return playerFormatTo.safeFormat(dateFrom).orEmpty()
}

fun mapBirthDate(dateFrom: Long?): String {
    return playerFormatFrom.safeFormat(dateFrom).orEmpty()
}
