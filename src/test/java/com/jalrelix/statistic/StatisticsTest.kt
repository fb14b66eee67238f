/*
 * Drives the Statistics flow of MainActivity under Robolectric against an HTTP server that serves
 * files from stubs/api/data, and also checks the players repository, UI mapper and full-stats
 * mapper directly. The UI tests share one pattern. start opens the flow and returns a supplier of
 * the window's decor view. waitFor runs the main looper until the shown texts meet a condition.
 * find locates a visible TextView by its exact text so it can be clicked. Dialog pickers are read
 * through dialog, which looks up the latest shown dialog on each call.
 */
package com.jalrelix.statistic

import com.jalrelix.nbl1.host.startApiServerForApp
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.tabs.TabLayout
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl1.MainActivity
import com.jalrelix.nbl1.RootScreen
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.google.gson.internal.LinkedTreeMap
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.statistic.fullstats.data.entity.FullstatsData
import com.jalrelix.statistic.fullstats.data.mapper.FullStatsDataMapper
import com.jalrelix.statistic.players.data.datasource.StatisticPlayersApiDataSource
import com.jalrelix.statistic.players.data.entity.NblStatisticPlayerData
import com.jalrelix.statistic.players.data.entity.PlayerSuperCoach
import com.jalrelix.statistic.players.data.entity.StatisticPlayerData
import com.jalrelix.statistic.players.data.mapper.StatisticPlayersDataMapper
import com.jalrelix.statistic.players.data.repository.StatisticPlayersRepositoryImpl
import com.jalrelix.statistic.players.ui.cells.StatisticPlayersCell
import com.jalrelix.statistic.players.ui.mapper.StatisticPlayersUIMapper
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The Statistics tab through MainActivity against the stub server's sample season, and its rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class StatisticsTest : KoinComponent {

    companion object {
        /**
         * Shared by every test in the class and assigned by startServer before the first test
         * runs.
         */
        private lateinit var server: HttpServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The relative path is resolved against the working directory of the test run.
            server = startApiServerForApp(File("stubs/api/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Texts of shown TextViews are collected depth-first in child order, and tests index into this
     * list, for example a value sitting right after its label. A hidden view contributes nothing,
     * and neither does its subtree, because isShown is checked before recursing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> listOf()
    }

    /**
     * Returns the first depth-first match. isShown also covers ancestors, so text inside a hidden
     * parent is never matched even though the recursion still descends into it.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Up to 400 rounds, each advancing the main looper clock by 50 ms and then sleeping 20 ms of
     * real time so background loads can finish. It returns the texts of the round that passed, so
     * callers assert on the same snapshot. A null root, such as no dialog yet, counts as an empty
     * list.
     */
    private fun waitFor(root: () -> View?, condition: (List<String>) -> Boolean): List<String> {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val texts = root()?.let(::texts).orEmpty()
            if (condition(texts)) return texts
            Thread.sleep(20)
        }
        // The message re-reads root(), so it shows the state after the final round, or null if
        // there is no view.
        throw AssertionError("not shown: ${root()?.let(::texts)}")
    }

    private fun start(): () -> View {
        // setup() takes the activity through create, start and resume before the Statistics flow
        // is shown.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply { showFlow(RootScreen.STATISTICS) }
        // Returned as a lambda so every call reads the current decor view.
        return { activity.window.decorView }
    }

    /**
     * Gives null until a dialog has been shown.
     */
    private val dialog: () -> View? = { ShadowDialog.getLatestDialog()?.window?.decorView }

    @Test
    fun hubShowsTabsSeasonAndPointsLeadersAndAPickedSeasonReloads() {
        val screen = start()
        // Waits for the Points leaders card, the three tab labels and the selected season
        // together.
        var texts = waitFor(screen) { it.containsAll(listOf("Points", "M. Reid", "Players", "Teams", "Comparison", "2025")) }
        // The leaders follow the Points title after one skipped text, and each leader adds rank,
        // short name and value. Five leaders times three gives 15 entries, which is the slice from
        // points+2 up to points+17.
        val points = texts.indexOf("Points")
        assertEquals(
            listOf("1", "M. Reid", "24.5", "2", "J. Turner", "22.0", "3", "L. Walsh", "18.0", "4", "N. Brooks", "16.1", "5", "L. Hart", "16.0"),
            texts.subList(points + 2, points + 17),
        )
        // The season label opens a picker dialog listing the seasons.
        find(screen(), "2025")!!.performClick()
        waitFor(dialog) { "2024" in it }
        find(dialog()!!, "2024")!!.performClick()
        // Picking 2024 reloads the hub: the wait ends once a player from that season appears, and
        // the previous leader must then be gone.
        texts = waitFor(screen) { "S. Fisher" in it }
        assertTrue("2024" in texts)
        assertFalse("M. Reid" in texts)
    }

    @Test
    fun fullStatsRanksEveryPlayerSwitchesToTotalsAndFiltersByTeam() {
        val screen = start()
        // See more on the leaders card opens the full ranking.
        waitFor(screen) { "See more" in it }
        find(screen(), "See more")!!.performClick()
        var texts = waitFor(screen) { "Mason Reid" in it }
        // The same 8 appears after the Points heading and as Henry Cole's rank.
        assertEquals("8", texts[texts.indexOf("Points") + 1])
        // A row reads name, team, value, and the next row starts with its rank: Mason Reid leads
        // with 24.5, followed by rank 2 Jack Turner.
        assertEquals(listOf("Mason Reid", "Ridge Rangers", "24.5", "2", "Jack Turner"), texts.subList(texts.indexOf("Mason Reid"), texts.indexOf("Mason Reid") + 5))
        assertEquals("8", texts[texts.indexOf("Henry Cole") - 1])

        // Checking the switch changes averages to totals, so Mason Reid's value becomes 245, still
        // two texts after his name.
        screen().findViewById<SwitchCompat>(com.app.andnbl1.R.id.switchType)!!.isChecked = true
        texts = waitFor(screen) { "245" in it }
        assertEquals("Mason Reid", texts[texts.indexOf("245") - 2])

        // Filter lists the teams. Picking Ridge Rangers keeps only its players, so Jack Turner
        // disappears, and the 8 after Points and before Henry Cole both drop to 4.
        find(screen(), "Filter")!!.performClick()
        waitFor(dialog) { "Ridge Rangers" in it }
        find(dialog()!!, "Ridge Rangers")!!.performClick()
        texts = waitFor(screen) { "Jack Turner" !in it && "Mason Reid" in it }
        assertEquals("4", texts[texts.indexOf("Points") + 1])
        assertEquals("4", texts[texts.indexOf("Henry Cole") - 1])
        // Field goals made: the made total, not the attempted one
        screen().findViewById<View>(com.app.andnbl1.R.id.stats)!!.performClick()
        // The stat picker is an AlertDialog list. The click after this line targets position and
        // id 8, so reordering the picker's entries changes which stat is chosen.
        waitFor(dialog) { "Field goals made" in it }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 8, 8)
        // The value sits two texts after the name because the team name comes between them.
        texts = waitFor(screen) { "Field goals made" in it && "85" in it }
        assertEquals("85", texts[texts.indexOf("Mason Reid") + 2])
        // A tap on a player opens the player's page
        (find(screen(), "Mason Reid")!!.parent as View).performClick()
        // The click goes to the row container, not the text. nextStartedActivity takes the intent
        // that was started, whose data must end with this player's page path.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString!!.endsWith("/web/players/p05"))
    }

    @Test
    fun teamsTabListsTheTeamsStatisticsAndComparisonSetsTwoPickedPlayersSideBySide() {
        val screen = start()
        waitFor(screen) { "M. Reid" in it }
        // Tab index 1 is Teams and index 2 is Comparison.
        val tabs = screen().findViewById<TabLayout>(com.app.andnbl1.R.id.tabLayout)!!
        tabs.getTabAt(1)!!.select()
        var texts = waitFor(screen) { "Ridge Rangers" in it }
        // Each team row is its name followed by one summary line with GP, PTS, REB, AST, STL, BLK
        // and FG% values; Harbour Hawks comes before Ridge Rangers.
        assertEquals(listOf("Harbour Hawks", "GP 10  PTS 63.5  REB 27.5  AST 13.5  STL 4.8  BLK 3.6  FG% 45.2"), texts.subList(texts.indexOf("Harbour Hawks"), texts.indexOf("Harbour Hawks") + 2))
        assertTrue(texts.indexOf("Ridge Rangers") > texts.indexOf("Harbour Hawks"))

        tabs.getTabAt(2)!!.select()
        texts = waitFor(screen) { "Player 2" in it }
        // Comparison opens with Mason Reid as Player 1 and Jack Turner as Player 2, each followed
        // by an empty text, then the Points row with 24.5 against 22.0.
        assertEquals(listOf("Mason Reid", "", "Player 2", "", "Jack Turner", "Points", "24.5", "22.0"), texts.subList(texts.indexOf("Player 1") + 1, texts.indexOf("Player 1") + 9))
        (find(screen(), "Player 2")!!.parent as View).performClick()
        // Tapping Player 2's container opens the player picker dialog.
        waitFor(dialog) { "Lucas Hart" in it }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        // Position 4 of the picker is expected to be Lucas Hart, whose 16.0 then replaces 22.0
        // beside Mason Reid's 24.5.
        texts = waitFor(screen) { "Lucas Hart" in it }
        assertEquals(listOf("Points", "24.5", "16.0"), texts.subList(texts.indexOf("Points"), texts.indexOf("Points") + 3))
    }

    @Test
    fun aConferenceWithoutSeasonsShowsTheSeasonErrorAndNoTabs() {
        // The conference is selected through the test's Koin context before the activity starts;
        // the North sample has no seasons, so the hub shows the season error instead of tabs.
        val conferences = get<ConferencesRepository>()
        conferences.selectConference(conferences.getConferences().first { it.conferenceName == "North" })
        val screen = start()
        val texts = waitFor(screen) { "No statistics for this season." in it }
        assertFalse("Players" in texts)
    }

    @Test
    fun leadersAreTheTopFiveByTheStatWithSuperCoachAsAnIntegerAndUnknownGroupsDropped() {
        // The in-memory source feeds six points entries: index 1 has null points and index 2 has
        // the one-word name Bo. It also feeds an sFoulsAverage group and one SuperCoach player.
        val source = object : StatisticPlayersApiDataSource {
            override suspend fun getStatsPlayers(seasonId: String) = LinkedTreeMap<String, NblStatisticPlayerData>().apply {
                put("sPointsAverage", NblStatisticPlayerData(listOf(3.1f, null, 12.345f, 8f, 20f, 5f).mapIndexed { i, points ->
                    StatisticPlayerData(personId = "p$i", personName = if (i == 2) "Bo" else "Ann Lee$i", sPointsAverage = points, teamId = "t-ridge-rangers")
                }))
                put("sFoulsAverage", NblStatisticPlayerData(listOf(StatisticPlayerData(personId = "x"))))
            }
            override suspend fun getTopSuperCoachPlayers(seasonId: String, limit: Int, teamId: String?) =
                listOf(PlayerSuperCoach("c1", "Cy Dee", "t-harbour-hawks", 10, 879, 87.9, null))
            override suspend fun getTeamsForPlayersStats(seasonId: String, conference: String?, division: String?) = listOf<Any>()
        }
        val groups = runBlocking { StatisticPlayersRepositoryImpl(source, null, StatisticPlayersDataMapper(), get()).getStatisticPlayers("s") }
        val cards = get<StatisticPlayersUIMapper>().mapState(Scene.Data(groups, false), {}, {}, true).cells.map { (it as StatisticPlayersCell).data }
        // Only Points and SuperCoach produce cards; the sFoulsAverage group yields none.
        assertEquals(listOf("Points", "SuperCoach"), cards.map { it.title })
        // Points descending are 20, 12.345, 8, 5 and 3.1; the null entry is left out, which leaves
        // exactly five. Values are shown with one decimal, so 12.345 becomes 12.3. Names become
        // initial, dot and the rest, so Ann Lee4 gives A. Lee4 and Bo gives "B. " with nothing
        // after it.
        assertEquals(listOf("A. Lee4" to "20.0", "B. " to "12.3", "A. Lee3" to "8.0", "A. Lee5" to "5.0", "A. Lee0" to "3.1"), cards[0].players.map { it.data.name to it.data.value })
        // The Points card takes the colour parsed from this hex string.
        assertEquals(android.graphics.Color.parseColor("#B22222"), cards[0].color)
        // The SuperCoach value is shown as the integer 879, not 87.9.
        assertEquals("879", cards[1].players.single().data.value)
    }

    @Test
    fun fullStatsRankByTheAverageOrTotalKeyWithMissingValuesLast() {
        val players = listOf(
            FullstatsData(personId = "a", firstName = "Al", familyName = "Ames", teamId = "t-harbour-hawks", sPoints = 90f, sPointsAverage = 9f),
            FullstatsData(personId = "b", firstName = "Bea", familyName = "Bell", sPoints = 100f, sPointsAverage = 8f),
            FullstatsData(personId = "c", firstName = "Cal", familyName = "Cox"),
        )
        val config = get<ConfigRepository>().getRemoteConfig()
        // Averages rank a (9) above b (8), with c last because it has no value. The team name is
        // resolved from teamId through the remote config.
        val averages = FullStatsDataMapper().mapFullStats(players, "sPoints", config, isAvarage = true)
        assertEquals(listOf("a" to 9f, "b" to 8f, "c" to null), averages.map { it.id to it.value })
        assertEquals("Harbour Hawks", averages[0].teamName)
        // Totals reverse the order: b has 100 and a has 90, while c stays last.
        assertEquals(listOf("b", "a", "c"), FullStatsDataMapper().mapFullStats(players, "sPoints", config, isAvarage = false).map { it.id })
    }
}
