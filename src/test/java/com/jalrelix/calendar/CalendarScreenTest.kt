/*
 * Drives the calendar screen through the main activity under Robolectric, against a local HTTP
 * stub server that is started once for the class from the stub data folder. The helpers flatten
 * the view tree and collect the texts that are shown. awaitText repeatedly idles the main looper,
 * lays the root out at 1080 by 1920 and checks for the expected texts, because data arrives from
 * background work. Each test opens the calendar, waits for the sample season, then checks month
 * paging or the login prompt behind a Watch button. Koin is stopped after each test so the graph
 * is not shared between tests.
 */
package com.jalrelix.calendar

import com.jalrelix.nbl1.host.startApiServerForApp
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.app.andnbl1.R
import com.jalrelix.nbl1.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The calendar root screen through MainActivity, against the stub server's sample season. */
@RunWith(RobolectricTestRunner::class)
class CalendarScreenTest {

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

        /**
         * Depth-first order, with each view before its children.
         */
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

        /**
         * Only shown views count, so texts inside a hidden view or a hidden parent do not satisfy
         * a wait.
         */
        fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

        /** Runs the main looper until the screen shows every text (loads run on a background dispatcher). */
        fun awaitText(root: View, vararg text: String) {
            // At most 200 rounds with a 25 ms sleep each, so a wait gives up after roughly five
            // seconds plus the work done in each round.
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                // Laying out in every round is needed for lists that create their rows only during
                // layout.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, 1080, 1920)
                if (texts(root).containsAll(text.asList())) return
                Thread.sleep(25)
            }
            // The message lists the texts still absent and every text that is shown.
            throw AssertionError("no ${text.filter { it !in texts(root) }} in ${texts(root)}")
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun openCalendar(): View {
        // Waits for a team of the stub season so the calendar has loaded before the test acts.
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(R.id.main_container)!!
        awaitText(root, "Coast Comets")
        return root
    }

    @Test
    fun showsTheNextGameDayThenTheNextMonth() {
        val root = openCalendar()
        // The live game of the selected day (27 April), its score and clock.
        awaitText(root, "April 2025", "Valley Vipers", "52", "47", "LIVE Q3 04:12")
        root.findViewById<View>(R.id.nextMonth)!!.performClick()
        // May opens on its first game day: a game to come, with tickets and no live score.
        awaitText(root, "May 2025", "Round 5", "Harbour Hawks", "Ridge Rangers", "Tickets")
        // May holds no live game, so no shown text may start with LIVE.
        assertTrue(texts(root).none { it.startsWith("LIVE") })
    }

    @Test
    fun watchButtonAsksForLoginWhenLoggedOut() {
        val root = openCalendar()
        // Clicks the first Watch button in view order.
        views(root).filterIsInstance<Button>().first { it.text == "Watch" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A dialog that is showing is taken as the login prompt.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }
}
