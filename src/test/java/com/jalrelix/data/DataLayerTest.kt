/*
 * Checks the data layer through the application's Koin graph, reached here as a KoinComponent,
 * against a local HTTP stub server shared by all tests in the class. Each test covers one area:
 * the remote config, the video data source with its stream addresses, the kept conference
 * selection, picking a conference on the conferences screen, the logged-in flow across sign in and
 * sign out, and the favourite teams store. Expected values come from the stub data folder, and
 * base holds the server's address for the absolute links it returns.
 */
package com.jalrelix.data

import com.jalrelix.nbl1.host.startApiServerForApp
import android.graphics.Color
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.app.andnbl1.R
import com.google.firebase.auth.FirebaseAuth
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.conferences.data.repository.ConferencesRepositoryImpl
import com.jalrelix.conferences.ui.ConferencesFragment
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDbEntity
import com.jalrelix.nbl1.MainActivity
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.videos.data.datasource.VideosApiDataSource
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import java.io.File

/** The data layer as the Application's Koin graph joins it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest : KoinComponent {

    companion object {
        private lateinit var server: HttpServer
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startApiServerForApp(File("stubs/api/data"))
            // Expected links are built from the running server's port rather than a fixed one.
            base = "http://127.0.0.1:${server.address.port}/"
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun remoteConfigIsReadFromTheServer() {
        val config = get<ConfigRepository>().getRemoteConfig()
        assertEquals(4, config.conferences?.size)
        // The team's colour must equal the parsed hex value.
        assertEquals(Color.parseColor("#1D4E89"), config.teams.first { it.id == "t-harbour-hawks" }.color)
        // Links in the config are absolute and point at the stub server.
        assertEquals("${base}web/terms", config.termsConditions)
    }

    @Test
    fun videosAndTheirUrlComeThroughTheOttDataSource() = runBlocking {
        val source = get<VideosApiDataSource>()
        // A conference takes its highlights; an empty one the general feed, newest first.
        assertEquals(listOf("v104", "v101"), source.getLatestVideos("south-men").map { it.id })
        assertEquals("v105", source.getLatestVideos("").first().id)
        // The content type name arrives through the data source's own model.
        assertEquals("Full game", source.getVideoById("v103")?.contentType?.name)
        // Stream addresses point at the stub server's media path.
        assertEquals("${base}media/v101.mp4", source.getVideoUrl("v101"))
        // An unknown id does not become null: the 404 reaches the caller as Retrofit's
        // HttpException.
        val error = runCatching { source.getVideoById("v999") }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun selectedConferenceIsKeptAndObserved() = runBlocking {
        val repository = get<ConferencesRepository>()
        // South is the selection before any choice has been made.
        assertEquals("South", repository.getSelectedConference()?.conferenceName)
        val northWomen = repository.getConference("north", "women")!!
        repository.selectConference(northWomen)
        assertEquals(northWomen, repository.observeConference().first())
        // A new repository instance over the same dependencies reads the same selection, so the
        // selection is stored outside any one instance.
        assertEquals(northWomen, ConferencesRepositoryImpl(get(), get()).selectedConference)
    }

    @Test
    fun pickingOnTheConferencesScreenSelectsTheConference() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.main_container, ConferencesFragment.newInstance()).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<LinearLayout>(R.id.conferencesList)!!
        // The list fills from a background load, so the test waits up to ten seconds for four
        // rows, idling the main looper between sleeps.
        val deadline = System.currentTimeMillis() + 10_000
        while (list.childCount < 4 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each row must be a TextView, or the cast fails.
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        assertEquals(listOf("South · Men", "South · Women", "North · Men", "North · Women"), rows.map { it.text.toString() })
        // Only the current selection, the first row, is marked.
        assertEquals(listOf(true, false, false, false), rows.map { it.isSelected })
        // The selection is read right after the click with no looper idle, so picking a row must
        // update the repository synchronously.
        rows[3].performClick()
        val selected = get<ConferencesRepository>().selectedConference!!
        assertEquals("North" to ConferenceEntity.DivisionType.WOMEN, selected.conferenceName to selected.divisionType)
    }

    @Test
    fun signingInAndOutChangesLoggedIn() = runBlocking {
        val auth = get<FirebaseAuth>()
        val states = mutableListOf<Boolean>()
        // UNDISPATCHED starts collecting at once, so the current false value is recorded before
        // any sign-in.
        val job = launch(start = CoroutineStart.UNDISPATCHED) {
            get<ProfileRepository>().observeIsLoggedIn().toList(states)
        }
        // The empty-password attempt is checked at once and must not add a state.
        assertFalse(auth.signInWithEmailAndPassword("fan@nbl1.example", "").isSuccessful)
        auth.signInWithEmailAndPassword("fan@nbl1.example", "secret")
        // yield lets the collector run after each change, since runBlocking runs everything on one
        // thread.
        yield()
        auth.signOut()
        yield()
        job.cancel()
        // Exactly one true between two falses: the failed attempt adds nothing, and no state is
        // repeated.
        assertEquals(listOf(false, true, false), states)
    }

    @Test
    fun favoriteTeamIsInsertedListedAndDeleted() = runBlocking {
        val store = get<FavoriteTeamsOneDatabaseSource>()
        val team = FavoriteTeamDbEntity("t-bay-breakers", "BAY", "Bay Breakers", "North", "MEN", null, null)
        store.insert(team)
        // Inserting the same id again replaces the row, so only the favourite named Breakers
        // remains.
        store.insert(team.copy(name = "Breakers"))
        assertEquals(listOf("Breakers"), store.getAll().first().map { it.name })
        // The other favourites source sees the same team.
        assertEquals("t-bay-breakers", get<FavoriteTeamsDatabaseSource>().get().first().id)
        store.delete(team)
        // Deleting by the first entity still removes the replaced row, leaving the store empty.
        assertEquals(emptyList<FavoriteTeamDbEntity>(), store.getAll().first())
    }
}
