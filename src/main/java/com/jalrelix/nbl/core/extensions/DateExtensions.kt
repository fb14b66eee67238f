/*
 * Date helpers. The getters build SimpleDateFormat or Calendar objects fixed to UTC, the device
 * zone or Sydney. The extensions parse and format null-tolerantly, shift a time to local
 * wall-clock millis, and move a calendar to the start or end of its day. Each getter returns a new
 * object, so callers never share one SimpleDateFormat.
 */
package com.jalrelix.nbl.core.extensions

import com.jalrelix.nbl.core.log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

val defaultLocale: Locale
    get() = Locale.getDefault()

val utcTimeZone: TimeZone
    get() = TimeZone.getTimeZone("UTC")

val defaultTimeZone: TimeZone
    get() = TimeZone.getDefault()

val aestTimeZone: TimeZone
    get() = TimeZone.getTimeZone("Australia/Sydney")

fun getUTCDateFormatter(format: String, locale: Locale = Locale.getDefault()): SimpleDateFormat {
    val dateFormat = SimpleDateFormat(format, locale)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat
}

fun getUTCCalendar(): Calendar {
    return Calendar.getInstance(TimeZone.getTimeZone("UTC"))
}

fun getDefaultDateFormatter(format: String, locale: Locale = Locale.getDefault()): SimpleDateFormat {
    val dateFormat = SimpleDateFormat(format, locale)
    dateFormat.timeZone = TimeZone.getDefault()
    return dateFormat
}

fun getDefaultCalendar(): Calendar {
    return Calendar.getInstance(TimeZone.getDefault())
}

fun getAESTDateFormatter(format: String, locale: Locale = Locale.getDefault()): SimpleDateFormat {
    val dateFormat = SimpleDateFormat(format, locale)
    dateFormat.timeZone = TimeZone.getTimeZone("Australia/Sydney")
    return dateFormat
}

fun getAESTCalendar(): Calendar {
    return Calendar.getInstance(TimeZone.getTimeZone("Australia/Sydney"))
}

/**
 * Adds the zone and DST offsets to the UTC millis: a Sydney calendar in summer adds 36,000,000 +
 * 3,600,000 = 39,600,000 ms.
 */
val Calendar.timeInMillisWithOffset: Long
    get() {
        return timeInMillis + get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
    }

/**
 * Null or empty input returns null without parsing; a parse failure is logged and also returns
 * null.
 */
fun SimpleDateFormat.safeParse(date: String?): Long? {
    return try {
        if (date.isNullOrEmpty()) null else this.parse(date)?.time
    } catch (e: Exception) {
        log("DateExtensions", "parse $date with $this", e)
        null
    }
}

fun SimpleDateFormat.safeFormat(date: Long?): String? {
    return if (date == null) null else format(date)
}

/**
 * Changes the calendar in place and keeps its date, so toStartOfDay and then toEndOfDay mark out
 * one whole day in the calendar's zone.
 */
fun Calendar.toStartOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

fun Calendar.toEndOfDay() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}
