/*
 * Reports the calendar-opened event only as a log line carrying the screen view, competition and
 * conference.
 */
package com.jalrelix.calendar.ui

import com.jalrelix.nbl.core.log

class CalendarAnalyticsImpl : CalendarAnalytics {
    override fun onCalendarOpened(screenView: String, competitionId: String?, conference: String?) =
        log("onCalendarOpened screenView=$screenView competitionId=$competitionId conference=$conference")
}
