/*
 * Events for opening a team's info, roster or schedule page, where screenView may be null.
 */
package com.jalrelix.teams.ui.details

interface TeamDetailsAnalytics {
    fun openInfo(teamId: String, teamName: String, screenView: String?)
    fun openRoster(teamId: String, teamName: String, screenView: String?)
    fun openSchedule(teamId: String, teamName: String, screenView: String?)
}
