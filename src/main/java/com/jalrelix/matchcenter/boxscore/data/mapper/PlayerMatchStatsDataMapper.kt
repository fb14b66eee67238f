/*
 * mapStats builds one team entry for each team the match names and gives it the player rows whose
 * teamId equals that team's id. mapPlayer copies a row field by field. Only the minutes and the
 * four shooting percentages go through the abstract mapMinute and mapPercentage, which a subclass
 * supplies for its feed. The result is null when the match names neither team.
 */
package com.jalrelix.matchcenter.boxscore.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.boxscore.core.entity.PlayerMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamsPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.nbl1.data.entity.Nbl1PlayerMatchStatsData

/**
 * Sorts the players of a match into its teams; the feed's own formats of minutes and percentages
 * are read by the subclass.
 */
abstract class PlayerMatchStatsDataMapper {

    /**
     * The result is read as seconds: the UI mapper shows it as minutes and seconds by dividing by
     * 60.
     */
    abstract fun mapMinute(time: String?): Long?

    abstract fun mapPercentage(percentage: String?): Float

    /**
     * Home team first; a team the match doesn't name is left out, and players of other teams too.
     */
    fun mapStats(match: MatchEntity, playersData: List<Nbl1PlayerMatchStatsData>): TeamsPlayersMatchStatsEntity? {
        // listOfNotNull drops a missing team, so with the away team null only the home team gets
        // an entry. A player whose teamId matches neither team appears nowhere.
        val teams = listOfNotNull(match.homeTeam, match.awayTeam).map { team ->
            TeamPlayersMatchStatsEntity(team, playersData.filter { it.teamId == team.id }.map(::mapPlayer))
        }
        // An empty team list becomes null rather than an empty entity, which matches the
        // repository's promise of null when there is no team.
        return teams.takeIf { it.isNotEmpty() }?.let(::TeamsPlayersMatchStatsEntity)
    }

    /**
     * Every field but the minutes and the four percentages is copied as it is, nulls included.
     */
    private fun mapPlayer(player: Nbl1PlayerMatchStatsData) = with(player) {
        PlayerMatchStatsEntity(
            personId = personId,
            fullName = fullName,
            jersey = jersey,
            playingPosition = playingPosition,
            minutes = mapMinute(minutes),
            points = points,
            reboundsTotal = reboundsTotal,
            assists = assists,
            steals = steals,
            blocks = blocks,
            superCoach = superCoach,
            fieldGoalsMade = fieldGoalsMade,
            fieldGoalsAttempted = fieldGoalsAttempted,
            fieldGoalsPercentage = mapPercentage(fieldGoalsPercentage),
            twoPointersMade = twoPointersMade,
            twoPointersAttempted = twoPointersAttempted,
            twoPointersPercentage = mapPercentage(twoPointersPercentage),
            threePointersMade = threePointersMade,
            threePointersAttempted = threePointersAttempted,
            threePointersPercentage = mapPercentage(threePointersPercentage),
            freeThrowsMade = freeThrowsMade,
            freeThrowsAttempted = freeThrowsAttempted,
            freeThrowsPercentage = mapPercentage(freeThrowsPercentage),
            reboundsOffensive = reboundsOffensive,
            reboundsDefensive = reboundsDefensive,
            turnovers = turnovers,
            foulsPersonal = foulsPersonal,
            plusMinusPoints = plusMinusPoints,
        )
    }
}
