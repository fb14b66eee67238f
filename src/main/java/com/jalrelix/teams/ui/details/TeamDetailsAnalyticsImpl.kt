/*
 * Records the opening of a team's Info, Roster and Schedule pages as log lines carrying the team
 * id, the team name and the screen view. A null screen view is printed as null.
 */
package com.jalrelix.teams.ui.details

import com.jalrelix.nbl.core.log

class TeamDetailsAnalyticsImpl : TeamDetailsAnalytics {
    override fun openInfo(teamId: String, teamName: String, screenView: String?) =
        log("openInfo teamId=$teamId teamName=$teamName screenView=$screenView")

    override fun openRoster(teamId: String, teamName: String, screenView: String?) =
        log("openRoster teamId=$teamId teamName=$teamName screenView=$screenView")

    override fun openSchedule(teamId: String, teamName: String, screenView: String?) =
        log("openSchedule teamId=$teamId teamName=$teamName screenView=$screenView")
}
