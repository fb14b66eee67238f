package com.jalrelix.profile.preferences.ui.decoration

import com.jalrelix.teams.ui.decorator.TeamPlayerDetailsFullStatItemDecoration

/**
 * A line of lineSize pixels in a colour below each row: the teams' full-stats divider.
 */
typealias ProfilePreferencesItemDecoration = TeamPlayerDetailsFullStatItemDecoration
