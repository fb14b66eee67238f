package com.jalrelix.nbl.core.extensions

import java.util.Calendar

/**
 * A new calendar on each read, as callers change it.
 */
val defaultCalendar: Calendar
    get() = getDefaultCalendar()

val AESTCalendar: Calendar
    get() = getAESTCalendar()
