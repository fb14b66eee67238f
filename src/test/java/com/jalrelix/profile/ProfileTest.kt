/*
 * Drives the profile screen through MainActivity against its own API server started from
 * stubs/api/data. launch opens the PROFILE flow, and waitFor polls the main looper until a
 * condition on the view tree holds. The tests cover signing in and out switching the tabs, edit
 * and delete going through server URLs, notification switches following the favourite team stored
 * in the database, and the spacing the preferences mapper puts on info rows. FirebaseAuth is
 * signed out and Koin stopped after each test, so every launch starts signed out with a fresh
 * graph.
 */
package com.jalrelix.profile

import com.jalrelix.nbl1.host.startApiServerForApp
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.andnbl1.R
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDbEntity
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl1.MainActivity
import com.jalrelix.nbl1.RootScreen
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity.Info
import com.jalrelix.profile.preferences.nbl1.ui.NBL1ProfilePreferencesUIMapper
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The profile screen through MainActivity, against the stub server and the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : KoinComponent {

    companion object {
        private lateinit var server: HttpServer
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // base is built from the port the server bound, and the tests compare opened URLs
            // against it.
            server = startApiServerForApp(File("stubs/api/data"))
            base = "http://127.0.0.1:${server.address.port}/"
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    /**
     * Builds a new activity each call and switches it to the profile root screen.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply { showFlow(RootScreen.PROFILE) }

    /**
     * Runs up to 300 rounds of draining the main looper, checking, then sleeping 10 ms, so about 3
     * s of sleep before it fails with the given label.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // runCatching turns a throw inside the condition, such as a null !! or no match in
            // first, into false, so a view that is not there yet just means keep waiting.
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun MainActivity.tabs(): List<String> =
        findViewById<TabLayout>(R.id.tabLayout)!!.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    private fun MainActivity.views(): List<View> {
        // The list is measured very tall so rows far down the preferences page get bound and can
        // be found; the raw 5000 acts as an UNSPECIFIED spec of that size.
        findViewById<RecyclerView>(R.id.recyclerView)?.apply { measure(1080, 5000); layout(0, 0, 1080, 5000) }
        // Depth-first, each view before its children, starting from the decor view.
        fun walk(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { walk(group.getChildAt(it)) } } ?: emptyList())
        return walk(window.decorView)
    }

    /**
     * SwitchCompat is a TextView, so switches are found by their label too. Outside waitFor, a
     * text that is not on screen throws NoSuchElementException.
     */
    private fun MainActivity.withText(text: String): TextView = views().filterIsInstance<TextView>().first { it.text.toString() == text }

    /**
     * peek reads the next started intent's data without consuming it, so later polls see it too.
     */
    private fun MainActivity.startedUrl(): String? = shadowOf(this).peekNextStartedActivity()?.dataString

    @Test
    fun signingInShowsMyProfileAndSigningOutShowsLoginAgain() {
        val activity = launch()
        waitFor("login tabs") { activity.tabs() == listOf("Login", "Preferences") }
        waitFor("bottom text") { activity.findViewById<TextView>(R.id.bottomText)!!.text == "Sign in to watch every NBL1 game live." }
        activity.findViewById<EditText>(R.id.email)!!.setText("fan@nbl1.example")
        activity.findViewById<View>(R.id.signIn)!!.performClick()
        // With only an e-mail entered, the screen refuses before any sign-in: the message shows
        // and no user exists.
        waitFor("refusal") { activity.findViewById<TextView>(R.id.message)!!.text == "Enter your e-mail and password." }
        assertNull(FirebaseAuth.getInstance().currentUser)

        activity.findViewById<EditText>(R.id.password)!!.setText("secret")
        activity.findViewById<View>(R.id.signIn)!!.performClick()
        // Once signed in, the first tab changes from Login to My profile.
        waitFor("profile tabs") { activity.tabs() == listOf("My profile", "Preferences") }
        waitFor("user") { activity.findViewById<TextView>(R.id.title)!!.text == "Signed in as fan@nbl1.example" }
        activity.findViewById<View>(R.id.signOut)!!.performClick()
        waitFor("login tabs again") { activity.tabs() == listOf("Login", "Preferences") }
    }

    @Test
    fun editProfileAndDeleteAccountGoThroughTheServer() {
        // Signs in through FirebaseAuth before launch so the screen opens on the signed-in page;
        // the uid is the token expected in the edit URL.
        val user = FirebaseAuth.getInstance().signInWithEmailAndPassword("fan@nbl1.example", "secret").result.user
        val activity = launch()
        waitFor("my profile page") { activity.findViewById<View>(R.id.editProfile) != null }
        activity.findViewById<View>(R.id.editProfile)!!.performClick()
        // Edit profile opens base + account/edit with the uid as its token.
        waitFor("edit page") { activity.startedUrl() == "${base}account/edit?token=${user.uid}" }

        activity.findViewById<View>(R.id.deleteAccount)!!.performClick()
        // The confirm dialog exists only after the looper drains.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the delete ends signed out, with the login tabs back.
        waitFor("signed out") { activity.tabs() == listOf("Login", "Preferences") }
    }

    @Test
    fun preferencesKeepSwitchesAndFollowTheFavouriteTeam() {
        val activity = launch()
        waitFor("tabs") { activity.tabs().size == 2 }
        activity.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        // News starts off, and tapping its label flips it on; the new screen at the end reads that
        // value back.
        waitFor("news switch") { !(activity.withText("News") as SwitchCompat).isChecked }
        activity.withText("News").performClick()

        // Without a favourite team only the pick button shows and the team switch is off.
        val teamSwitch = activity.withText("Favourite team notifications")
        assertFalse(teamSwitch.isEnabled)
        assertEquals(View.VISIBLE, activity.withText("Pick your favourite team").visibility)
        assertEquals(View.GONE, activity.withText("Start of the game").visibility)
        val team = FavoriteTeamDbEntity("t-bay-breakers", "BAY", "Bay Breakers", null, null, null, null)
        // Inserting the team straight into the database is enough: the page updates without any
        // further action.
        runBlocking { get<FavoriteTeamsOneDatabaseSource>().insert(team) }
        waitFor("team switches") { activity.withText("Start of the game").visibility == View.VISIBLE && activity.withText("Favourite team notifications").isEnabled }
        assertEquals(View.GONE, activity.withText("Pick your favourite team").visibility)
        // Turning on the team switch turns on all three per-event switches at once.
        activity.withText("Favourite team notifications").performClick()
        waitFor("all team switches on") {
            listOf("Start of the game", "End of each quarter", "End of the game").all { (activity.withText(it) as SwitchCompat).isChecked }
        }
        // Losing the team and picking it again keeps its switches: the bind without a team wrote nothing.
        runBlocking { get<FavoriteTeamsOneDatabaseSource>().delete(team) }
        waitFor("pick button") { activity.withText("Pick your favourite team").visibility == View.VISIBLE }
        runBlocking { get<FavoriteTeamsOneDatabaseSource>().insert(team) }
        waitFor("team switches still on") {
            listOf("Start of the game", "End of each quarter", "End of the game").all { (activity.withText(it) as SwitchCompat).isChecked }
        }

        (activity.withText("Terms").parent as View).performClick()
        // The Terms row is tapped through its parent and opens base + web/terms.
        waitFor("terms page") { activity.startedUrl() == "${base}web/terms" }

        // A new screen, and so a new view model, reads the switch back.
        val again = launch()
        waitFor("tabs") { again.tabs().size == 2 }
        again.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        waitFor("news kept") { (again.withText("News") as SwitchCompat).isChecked }
    }

    @Test
    fun infoRowsAreSpacedAtTheEdgesOfTheirGroup() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val mapper = NBL1ProfilePreferencesUIMapper(app, BaseSceneMapper(app))
        // The ten no-op callbacks are ignored; only the cells and their decorations are read. One
        // cell comes before the info rows for this entity, so drop(1) leaves one entry per info
        // row: its top and bottom spacing, or null when the row has no SpaceItemDecoration.
        fun spacing(info: List<Info.Type>) = mapper.mapState(
            Scene.Data(ProfilePreferencesEntity(emptyList(), ProfilePreferencesEntity.TeamNotifications.NoFavoriteTeam, info.map(::Info)), false),
            {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, {},
        ).cells.drop(1).map { (it.decoration as? SpaceItemDecoration<*>)?.let { space -> space.top to space.bottom } }
        // 10 dp in pixels, truncated to an int.
        val gap = (10 * app.resources.displayMetrics.density).toInt()
        assertEquals(listOf(gap to gap), spacing(listOf(Info.Type.TERMS)))
        // In a group of three only the outer edges get the gap: the top of the first row and the
        // bottom of the last, while the middle row has no spacing decoration.
        assertEquals(listOf(gap to 0, null, 0 to gap), spacing(listOf(Info.Type.TERMS, Info.Type.SHARE, Info.Type.RATE)))
        // While loading, the mapper gives a single cell.
        assertTrue(mapper.mapState(Scene.Loading(), {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, {}).cells.size == 1)
    }
}
