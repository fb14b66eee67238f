/*
 * Checks the match mappers against the sample remote config read from stubs/api/data/config.json.
 * Nbl1MatchDataMapper and MatchDataMapper turn small Gson-parsed JSON fragments into MatchEntity
 * values, and MatchUIMapper turns a MatchEntity into card buttons. Each test builds a local map
 * helper that wraps a fragment in fixed ids, so one config object and one Gson instance serve
 * every case. Robolectric supplies the Android context that MatchUIMapper resolves its strings
 * with.
 */
package com.jalrelix.match

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.MatchEntity.Round
import com.jalrelix.match.core.entity.MatchEntity.Status
import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.match.nbl.data.mapper.MatchDataMapper
import com.jalrelix.match.nbl.data.mapper.PeriodDataMapper
import com.jalrelix.match.nbl.data.mapper.TeamDataMapper
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1TeamDataMapper
import com.jalrelix.match.ui.R
import com.jalrelix.match.ui.entity.MatchUI.Button
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.time.ZoneId
import java.time.ZonedDateTime

/** The rules the match mappers rest on, with the sample remote config. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchRulesTest {

    private val gson = Gson()
    /**
     * The sample config's teams array is replaced with an empty JsonArray before Gson binds it, so
     * every mapping here runs with no teams from the file. The rest of the config, such as round
     * names and watch URLs, stays as the sample has it.
     */
    private val config: RemoteConfigEntity = JsonParser.parseString(File("stubs/api/data/config.json").readText()).asJsonObject
        .apply { add("teams", com.google.gson.JsonArray()) }.let { gson.fromJson(it, RemoteConfigEntity::class.java) }

    /**
     * Reads a zone-less local date-time as Sydney wall-clock time and returns epoch millis, so the
     * Sunday window below is tested in local time whatever the JVM's default zone is; ZoneId
     * applies the daylight-saving offset in force on that day.
     */
    private fun aest(text: String) = ZonedDateTime.of(java.time.LocalDateTime.parse(text), ZoneId.of("Australia/Sydney")).toInstant().toEpochMilli()

    @Test
    fun nbl1StatusScoresClockAndWatchType() {
        val mapper = Nbl1MatchDataMapper(Nbl1TeamDataMapper(), Nbl1PeriodDataMapper())
        // Every fragment gets internationalReference "ir1", so passing listOf("ir1") as
        // gamesOfWeek is what marks a match as the game of the week.
        fun map(json: String, gamesOfWeek: List<String> = emptyList()) =
            mapper.mapMatch(gson.fromJson("{\"matchId\":\"m1\",\"internationalReference\":\"ir1\",$json}", Nbl1MatchData::class.java), gamesOfWeek, config)
        // The live score for "h" (52) wins over the team's own score "2", and the away side with
        // no live entry reads "0". The clock PT4M12S becomes "04:12" and period id 5 becomes
        // "OT1".
        val live = map(""""status":"IN_PROGRESS","homeTeam":{"id":"h","score":"2"},"awayTeam":{"id":"a"},"liveScores":{"h":{"score":"52"}},"liveClock":{"main":"PT4M12S"},"liveStatus":{"periodId":5},"liveVideoId":"v1"""")
        assertEquals(listOf(Status.LIVE, "52", "0", "04:12", "OT1"), listOf(live.status, live.homeTeamScore, live.awayTeamScore, live.periodClock, live.period))
        assertEquals(MatchEntity.WatchType.Live("v1"), live.watchType)
        assertEquals(Status.FINISHED, map(""""status":"COMPLETE"""").status)
        // POSTPONED has no status of its own and falls to UNKNOWN.
        assertEquals(Status.UNKNOWN, map(""""status":"POSTPONED"""").status)
        // Finals are named from the remote config; the game of the week watches on Kayo.
        val final = map(""""status":"SCHEDULED","type":"final","round":"22"""", listOf("ir1"))
        assertEquals(listOf(Status.PRE_GAME, Round.Name("Grand Final"), true), listOf(final.status, final.round, final.isGameOfWeek))
        // The watch URL taken from the config still holds its literal "{base}" token at this
        // stage.
        assertEquals(MatchEntity.WatchType.Kayo("{base}/web/game-of-the-week"), final.watchType)
    }

    @Test
    fun nblRoundNamesAndTheSundayDaytimeRule() {
        val mapper = MatchDataMapper(TeamDataMapper(), PeriodDataMapper())
        // Round "2" is given a blank name so the test can show that a blank configured name does
        // not become a Round.Name.
        val roundsConfig = config.copy(roundNumbers = mapOf("22" to "Grand Final", "2" to " "))
        fun map(json: String, remoteConfig: RemoteConfigEntity = config) =
            mapper.mapMatch(gson.fromJson("{\"matchId\":\"m1\",\"status\":\"SCHEDULED\",$json}", MatchData::class.java), remoteConfig, null)
        // FINALS round 1, which has no configured name, gives SemiFinals, and FINALS round 2 with
        // its blank name gives Finals. Lower-case "finals" round 22 picks up the configured "Grand
        // Final", so the type is matched without regard to case. REGULAR round 1 stays a plain
        // number.
        assertEquals(
            listOf(Round.SemiFinals, Round.Finals, Round.Name("Grand Final"), Round.Number("1")),
            listOf("\"type\":\"FINALS\",\"round\":\"1\"", "\"type\":\"FINALS\",\"round\":\"2\"", "\"type\":\"finals\",\"round\":\"22\"", "\"type\":\"REGULAR\",\"round\":\"1\"")
                .map { map(it, roundsConfig).round }
        )
        // 13:00 to 17:59 AEST on a Sunday only; it picks the Sunday watch button.
        val starts = listOf("2025-04-27T13:00", "2025-04-27T17:59", "2025-04-27T18:00", "2025-04-26T14:00", "2025-04-27T12:59")
        // The window includes 13:00 and 17:59 but not 18:00 or 12:59. The fourth start falls on a
        // Saturday, so a daytime hour alone is not enough.
        assertEquals(listOf(true, true, false, false, false), starts.map { map("\"type\":\"REGULAR\",\"date\":${aest(it)}").isSundayDaytimeGame })
        // The cast throws if a Sunday daytime match gets any watch type other than Buttons.
        val sunday = map("\"type\":\"REGULAR\",\"date\":${aest(starts[0])}").watchType as MatchEntity.WatchType.Buttons
        assertEquals("Watch free", (sunday.watchButton as MatchEntity.WatchType.Buttons.WatchButton.LiveVideo).text)
    }

    @Test
    fun matchCardButtonsPerStatusAndLogin() {
        val mapper = MatchUIMapper(ApplicationProvider.getApplicationContext())
        // No-op click callbacks; only the mapped buttons and flags are inspected.
        val handler = MatchClicksHandler(BroadcastUrlsEntity.KayoType.SCHEDULE, {}, {}, {}, {})
        val match = Nbl1MatchDataMapper(Nbl1TeamDataMapper(), Nbl1PeriodDataMapper())
            .mapMatch(gson.fromJson("{\"matchId\":\"m1\",\"status\":\"SCHEDULED\"}", Nbl1MatchData::class.java), emptyList(), config)
        // Only the third argument varies, and only below: false makes shouldOpenLogin true, and
        // true makes it false.
        fun buttons(match: MatchEntity) = mapper.mapMatch(match, true, true, handler).buttons
        // A scheduled match with no video id gets three buttons in this order, Live first with a
        // null id.
        assertEquals(listOf(Button.Live(null, R.string.match_watch, false), Button.Espn, Button.Kayo(false)), buttons(match))
        // A finished match gets no buttons at all.
        assertEquals(emptyList<Button>(), buttons(match.copy(status = Status.FINISHED)))
        // The game of the week has no live button; preseason has no ESPN and watches on YouTube.
        assertEquals(listOf(Button.Espn, Button.Kayo(false)), buttons(match.copy(isGameOfWeek = true)))
        assertEquals(listOf(Button.Live(null, R.string.match_watch_youtube, true)),
            buttons(match.copy(season = MatchEntity.Season.PRESEASON, watchType = MatchEntity.WatchType.Live("v1"))))
        assertEquals(listOf(true, false), listOf(false, true).map { mapper.mapMatch(match, true, it, handler).shouldOpenLogin })
    }
}
