/*
 * Opens MainActivity under Robolectric against a stub HTTP server and drives the teams list and
 * team details through FlowFragment's flowRouter. startFlow stores the main container as root,
 * which the CalendarScreenTest helpers and waitUntil then search. Favourites are read straight
 * from FavoriteTeamsOneDatabaseSource to confirm that star and button taps are stored. Koin is
 * stopped after each test.
 */
package com.jalrelix.teams

import com.jalrelix.nbl1.host.startApiServerForApp
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.andnbl1.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.jalrelix.calendar.CalendarScreenTest.Companion.awaitText
import com.jalrelix.calendar.CalendarScreenTest.Companion.texts
import com.jalrelix.calendar.CalendarScreenTest.Companion.views
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDbEntity
import com.jalrelix.nbl1.FlowFragment
import com.jalrelix.nbl1.MainActivity
import com.jalrelix.news_details.ui.NewsDetailsFragment
import com.jalrelix.teams.ui.details.TeamDetailsViewModel
import com.jalrelix.teams.ui.details.page.TeamRoasterFragment
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The teams list and team details through MainActivity's flow, against the stub server's sample data. */
@RunWith(RobolectricTestRunner::class)
class TeamsScreensTest : KoinComponent {

    companion object {
        private lateinit var server: HttpServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startApiServerForApp(File("stubs/api/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)
    }

    /**
     * Assigned by startFlow, which every test calls before touching it.
     */
    private lateinit var root: View

    @After
    fun tearDown() = stopKoin()

    private fun startFlow(): FlowFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.findViewById(R.id.main_container)!!
        // The flow is the first FlowFragment among the activity's fragments; first throws if there
        // is none.
        return activity.supportFragmentManager.fragments.first { it is FlowFragment } as FlowFragment
    }

    /**
     * Takes one emission of the stored favourites and keeps their ids in stored order.
     */
    private fun favourites() = runBlocking { get<FavoriteTeamsOneDatabaseSource>().getAll().first().map { it.id } }

    /** Runs the main looper and, unless told not to, lays the screen out until the condition holds (loads run in the background). */
    private fun waitUntil(what: String, layOut: Boolean = true, condition: () -> Boolean) {
        // 200 rounds with a 25 ms sleep each give at least five seconds of real time before
        // failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (layOut) {
                // Exact 1080×1920 measure specs give lists a size to bind rows into before the
                // condition is checked.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, 1080, 1920)
            }
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Finds the name view whose only text is the team name, then the favourite star in the same
     * parent row; first throws if that team is not shown.
     */
    private fun star(teamName: String) = views(root).first { it.id == R.id.name && texts(it) == listOf(teamName) }
        .let { (it.parent as View).findViewById<ImageView>(R.id.favorite)!! }

    @Test
    fun teamsListShowsTheConferenceAndTheStoredFavouriteAndMarksAFavourite() {
        // Bay Breakers is stored as a favourite before the flow opens.
        runBlocking { get<FavoriteTeamsOneDatabaseSource>().insert(FavoriteTeamDbEntity("t-bay-breakers", "BAY", "Bay Breakers", "North", "MEN", null, null)) }
        startFlow().flowRouter.openTeamsFromProfilePreferences()
        awaitText(root, "Bay Breakers")
        // The four listed teams come first, with the stored favourite Bay Breakers after them.
        assertEquals(listOf("Harbour Hawks", "Ridge Rangers", "Coast Comets", "Valley Vipers", "Bay Breakers"),
            views(root).filter { it.id == R.id.name }.flatMap { texts(it) })
        assertTrue(star("Bay Breakers").isSelected)
        star("Ridge Rangers").performClick()
        waitUntil("Rangers marked") { star("Ridge Rangers").isSelected }
        // The new favourite is stored after the existing one.
        assertEquals(listOf("t-bay-breakers", "t-ridge-rangers"), favourites())
        (star("Harbour Hawks").parent as View).performClick()
        awaitText(root, "Harbour Hawks Basketball")
    }

    @Test
    fun teamDetailsShowTheTeamItsTabsAndTheFavouriteToggle() {
        val flow = startFlow()
        // The opener is kept so the back button can later be shown to return to it.
        val opener = flow.shownFragment
        flow.flowRouter.openTeamDetails("t-harbour-hawks")
        awaitText(root, "Harbour Hawks Basketball", "Info", "Schedule", "Roster")
        val favorite = root.findViewById<MaterialButton>(R.id.favoriteButton)!!
        assertTrue(!favorite.isChecked)
        favorite.performClick()
        // The wait is on isSelected; isChecked is then asserted separately.
        waitUntil("Hawks marked") { favorite.isSelected }
        assertTrue(favorite.isChecked)
        assertEquals(listOf("t-harbour-hawks"), favourites())
        // A second view model for the same team must report it as favourite, so the tap was stored
        // and not only drawn.
        val again = get<TeamDetailsViewModel> { parametersOf("t-harbour-hawks") }
        assertTrue(runBlocking { again.teamFlow.first { it.teamDetailsUi?.team != null } }.teamDetailsUi!!.team!!.isFavorite)
        favorite.performClick()
        waitUntil("Hawks unmarked") { !favorite.isSelected }
        assertEquals(emptyList<String>(), favourites())
        // The toolbar's first icon is the back button; it returns to the screen that opened team details.
        val back = (flow.shownFragment!!.requireView().findViewById<ViewGroup>(R.id.toolbar)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        // The check compares identity, so the same fragment instance must be shown again.
        waitUntil("team details closed") { flow.shownFragment === opener }
    }

    @Test
    fun infoTabListsStatsSocialsAndNewsAndOpensAnArticle() {
        val flow = startFlow()
        flow.flowRouter.openTeamDetails("t-harbour-hawks")
        // Waits for the news item, a team stat with its value and social links on the Info tab.
        awaitText(root, "Hawks edge Rangers in the season opener", "Points per game", "89.5", "Website", "Instagram")
        (views(root).first { it is TextView && it.text == "Hawks edge Rangers in the season opener" }.parent as View).performClick()
        awaitText(root, "Hawks edge Rangers in the season opener")
        // Tapping the article row replaces the shown fragment with NewsDetailsFragment.
        assertTrue(flow.shownFragment is NewsDetailsFragment)
    }

    @Test
    fun scheduleTabListsTheTeamsMatchCards() {
        startFlow().flowRouter.openTeamDetails("t-harbour-hawks")
        awaitText(root, "Harbour Hawks Basketball")
        // Page 1 of the pager is Schedule; false jumps there without a smooth scroll.
        root.findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(1, false)
        // Only the team's own matches: its first-round win, never the Comets-Vipers games of that round.
        awaitText(root, "Round 1", "Ridge Rangers", "88", "80")
        assertTrue("Valley Vipers" !in texts(root))
    }

    @Test
    fun rosterTabListsPlayersWithSeasonAndCareerRows() {
        val flow = startFlow()
        flow.flowRouter.openTeamDetails("t-harbour-hawks")
        // Tapped as a user does (a smooth scroll) once Info has loaded; before awaitText only the looper runs, no test layout pass.
        waitUntil("Info loaded", layOut = false) { texts(root).containsAll(listOf("Harbour Hawks Basketball", "Points per game", "89.5")) }
        root.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(2)!!.select()
        // Looked up again on every call because the roster fragment and its list do not exist
        // until the tab is shown; gives null until then.
        val roster = { flow.shownFragment!!.childFragmentManager.fragments.firstOrNull { it is TeamRoasterFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // Waits for bound rows without forcing a layout pass.
        waitUntil("roster rows laid out", layOut = false) { (roster()?.childCount ?: 0) > 0 }
        // Only then does awaitText check player names, both stat rows and sample values.
        awaitText(root, "Jordan Reyes", "Sam Okafor", "Current season", "Career", "02:08:40", "874", "+95")
    }
}
