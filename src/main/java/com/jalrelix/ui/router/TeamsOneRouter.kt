/*
 * Navigation the teams list needs: opening a team's details by id.
 */
package com.jalrelix.ui.router

interface TeamsOneRouter {
    fun openTeamDetails(teamId: String)
}
