/*
 * Drives the match centre end to end. Each UI test launches MainActivity under Robolectric against
 * the server that CalendarScreenTest starts from its sample matches. It then opens a match through
 * the calendar flow router or by tapping a calendar card, and polls the view tree with awaitText
 * until the expected texts show. The last two tests skip the UI: they take MatchCenterRepository
 * and BaseMatchCenterUIMapper from the running Koin graph to check tab lists, replay headers and
 * the hour-based unlock of replays, and they call Nbl1PlayerMatchStatsDataMapper directly. Each
 * test starts signed out and stops Koin when done.
 */
package com.jalrelix.matchcenter

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.app.andnbl1.R
import com.google.firebase.auth.FirebaseAuth
import com.jalrelix.calendar.CalendarScreenTest
import com.jalrelix.calendar.CalendarScreenTest.Companion.awaitText
import com.jalrelix.calendar.CalendarScreenTest.Companion.texts
import com.jalrelix.calendar.CalendarScreenTest.Companion.views
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.boxscore.nbl1.data.mapper.Nbl1PlayerMatchStatsDataMapper
import com.jalrelix.matchcenter.core.entity.MatchDetailsHeaderEntity
import com.jalrelix.matchcenter.core.repository.MatchCenterRepository
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab.BOX_SCORE
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab.PLAY_BY_PLAY
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab.SUMMARY
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab.UPCOMING
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab.VIDEOS
import com.jalrelix.matchcenter.ui.BaseMatchCenterUIMapper
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderUI
import com.jalrelix.nbl1.FlowFragment
import com.jalrelix.nbl1.MainActivity
import com.jalrelix.nbl1.RootScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The match centre through MainActivity and the stub server's sample matches, and its rules. */
@RunWith(RobolectricTestRunner::class)
class MatchCenterTest {

    companion object {
        /**
         * One server per class, started and stopped through CalendarScreenTest, so every screen
         * test reads the same sample data.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = CalendarScreenTest.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = CalendarScreenTest.stopServer()
    }

    /**
     * Signing out first makes the live match's Watch button ask for login, whatever an earlier
     * test left in FirebaseAuth.
     */
    @Before
    fun setUp() = FirebaseAuth.getInstance().signOut()

    /**
     * Koin's global context outlives a test in the same JVM; stopping it lets the next test's
     * application start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /** Opens the match centre as a calendar card does and waits for the texts (lists are diffed off the main thread). */
    private fun openMatch(id: String, pageType: MatchDetailsArguments.PageType?, vararg texts: String): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Draining the main looper lets MainActivity attach its root fragments, so the calendar
        // fragment can be found by its tag just after. The cast to FlowFragment throws if that
        // fragment has another type.
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag(RootScreen.CALENDAR.name) as FlowFragment)
            .flowRouter.openMatchFromCalendar(MatchDetailsArguments(id, false, pageType))
        val root = activity.findViewById<View>(R.id.main_container)!!
        awaitText(root, *texts)
        return root
    }

    @Test
    fun finishedMatchShowsItsFourTabsTheReplayButtonsAndTheSummary() {
        val root = openMatch(
            "m-south-men-1", null, "Summary", "Box score", "Videos", "Play by play", "Highlights · 3 min", "Condensed game · 12 min",
            "Full game · 2 h", "Final", "Harbour Hawks 88 – 80 Ridge Rangers",
        )
        // all is true on an empty list, so this check leans on the replay texts awaited above
        // being present. It then requires every button whose text ends in " min" or " h" to be
        // enabled.
        assertTrue(views(root).filterIsInstance<Button>().filter { it.text.endsWith(" min") || it.text.endsWith(" h") }.all { it.isEnabled })
    }

    @Test
    fun preGameMatchShowsOnlyTheUpcomingPage() {
        val root = openMatch("m-south-men-5", null, "Harbour Hawks v Ridge Rangers", "Harbour Arena", "Buy tickets")
        // The page has a tab layout view even for a pre-game match; it is just not shown, and the
        // !! fails the test if the view is absent.
        assertFalse(root.findViewById<View>(R.id.tabLayout)!!.isShown)
        assertFalse(texts(root).any { it == "Summary" || it.startsWith("Highlights") })
    }

    @Test
    fun boxScoreListsThePlayersOfBothTeams() {
        // Opening directly on BOX_SCORE, the awaited texts include both team names plus values
        // from each side's player rows, so both teams must be listed.
        openMatch("m-south-men-1", MatchDetailsArguments.PageType.BOX_SCORE, "Harbour Hawks", "Sam Carter", "32:15", "26", "42.9", "Ridge Rangers", "Oliver Reid", "-10")
    }

    @Test
    fun calendarCardOpensTheLiveMatchWhoseWatchButtonAsksForLogin() {
        // No match is opened by id here: the calendar's live card is found by its status text and
        // tapped. That text sits two levels below the clickable card, hence parent.parent.
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(R.id.main_container)!!
        awaitText(root, "LIVE Q3 04:12")
        (views(root).first { (it as? TextView)?.text == "LIVE Q3 04:12" }.parent.parent as View).performClick()
        awaitText(root, "Valley Vipers 52 – 47 Coast Comets")
        // setUp signed the user out, so tapping Watch should raise a dialog, which shows only once
        // the main looper drains.
        views(root).filterIsInstance<Button>().first { it.text == "Watch" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun tabsFollowTheStatusAndReplaysOpenADayAfterTheEnd() = runBlocking {
        // Koin is already running before any activity is built, so the repository and the UI
        // mapper come from the app's own graph.
        val repository = GlobalContext.get().get<MatchCenterRepository<Nbl1MatchDetailsTab>>()
        // first() takes the first emission of the details flow and cancels the rest.
        fun tabs(id: String) = runBlocking { repository.observeMatchDetails(id, false, false).first().tabs }
        // A pre-game match has only UPCOMING. Both finished sample matches get the four result
        // tabs in this order.
        assertEquals(listOf(UPCOMING), tabs("m-south-men-5"))
        assertEquals(listOf(SUMMARY, BOX_SCORE, VIDEOS, PLAY_BY_PLAY), tabs("m-south-men-4b"))
        assertEquals(listOf(SUMMARY, BOX_SCORE, VIDEOS, PLAY_BY_PLAY), tabs("m-south-men-1"))

        val match = repository.observeMatchDetails("m-south-men-1", false, false).first().match
        val header = repository.getMatchDetailsHeader(match) as MatchDetailsHeaderEntity.Finished
        // Each replay in the finished header carries its id from the sample data, in the order
        // highlights, condensed game, full game.
        assertEquals(listOf("v101", "v102", "v103"), listOf(header.highlights, header.condensedGame, header.fullGame).map { it?.id })
        val mapper = GlobalContext.get().get<BaseMatchCenterUIMapper<Nbl1MatchDetailsTab>>()
        // timeEndActual is set hoursAgo hours before now, so 23 gives 82,800,000 ms earlier. Only
        // the end time changes; the header passed in stays the same.
        fun enabled(hoursAgo: Long) = (mapper.mapDetailsHeader(match.copy(timeEndActual = System.currentTimeMillis() - hoursAgo * 3_600_000), header) as MatchDetailsHeaderUI.Finished)
            .let { listOf(it.highlights, it.condensedGame, it.fullGame).map { video -> video!!.isEnabled } }
        // At 23 hours only highlights are enabled. By 25 hours the condensed and full game are
        // enabled too, so the unlock falls between the two.
        assertEquals(listOf(true, false, false), enabled(23))
        assertEquals(listOf(true, true, true), enabled(25))
        // A live match gets the Empty header, with no replays at all.
        assertEquals(MatchDetailsHeaderEntity.Empty, repository.getMatchDetailsHeader(match.copy(status = MatchEntity.Status.LIVE)))
    }

    @Test
    fun boxScoreMinutesAndPercentages() {
        val mapper = Nbl1PlayerMatchStatsDataMapper()
        // The ISO-8601 duration PT25M30S is 25 × 60 + 30 = 1530 seconds. "25:30" is not in that
        // form and gives null.
        assertEquals(1530L, mapper.mapMinute("PT25M30S"))
        assertNull(mapper.mapMinute(null))
        assertNull(mapper.mapMinute("25:30"))
        assertEquals(45.5f, mapper.mapPercentage("45.5"))
        // An empty or null percentage reads as 0 rather than null.
        assertEquals(0f, mapper.mapPercentage(""))
        assertEquals(0f, mapper.mapPercentage(null))
    }
}
