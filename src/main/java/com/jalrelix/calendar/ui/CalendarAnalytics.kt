/*
 * Analytics hook fired when a calendar screen opens; competition and conference are optional.
 */
package com.jalrelix.calendar.ui

interface CalendarAnalytics {
    fun onCalendarOpened(screenView: String, competitionId: String? = null, conference: String? = null)
}
