/*
 * Drives the videos tab, video details and the standalone player under Robolectric against an HTTP
 * server fed by a temporary copy of the sample data. Each test signs out of FirebaseAuth first and
 * stops Koin afterwards. waitFor idles the main looper until a condition on the activity holds.
 * shown, texts and textView read only visible views. details reaches the view of the fragment
 * currently shown in the VIDEOS flow.
 */
package com.jalrelix.videos

import com.jalrelix.nbl1.host.startApiServerForApp
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.app.andnbl1.R
import com.google.firebase.auth.FirebaseAuth
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.nbl1.FlowFragment
import com.jalrelix.nbl1.MainActivity
import com.jalrelix.nbl1.RootScreen
import com.jalrelix.sportradarplayer.ui.VideoPlayerActivity
import com.jalrelix.video.ui.cells.VideoWithCategoryCell
import com.jalrelix.videos_details.ui.cells.VideoDetailsCell
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** The videos tab, video details and the player, through MainActivity and the stub server. */
@RunWith(RobolectricTestRunner::class)
class VideosScreensTest {

    companion object {
        private lateinit var server: HttpServer
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The sample data, with 15 older highlights of the selected conference to page through
            // and one from a source that no category names
            val data = Files.createTempDirectory("videos").toFile()
            File("stubs/api/data").copyRecursively(data)
            val videos = File(data, "videos.json")
            // The closing bracket is stripped, 16 entries each starting with a comma are appended,
            // and the array is closed again. Entries h1 to h16 get days 11 to 26 of the month, and
            // only h16 uses source 5009.
            videos.writeText(videos.readText().trim().removeSuffix("]") + (1..16).joinToString("") {
                """,{"id": "h$it", "startTime": "2024-01-${10 + it}T20:00:00+1000", "contentType": {"id": "71361"},
                   "contentSource": {"id": "${if (it == 16) "5009" else "5001"}"},
                   "editorial": {"translations": {"en": {"title": "Old highlights $it"}}}, "conference": "south-men"}"""
            } + "]")
            server = startApiServerForApp(data)
            // Holds the port the server actually bound, used to check the expected media URIs.
            base = "http://127.0.0.1:${server.address.port}/"
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)
    }

    @Before
    fun setUp() = FirebaseAuth.getInstance().signOut()

    @After
    fun tearDown() = stopKoin()

    /**
     * Checks first, then sleeps 10 ms and advances the looper 50 ms, for up to 300 rounds. It
     * returns the activity for chaining and on timeout reports the texts then shown.
     */
    private fun <T : Activity> T.waitFor(condition: (T) -> Boolean): T {
        repeat(300) {
            if (condition(this)) return this
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out " + window.decorView.shown().filterIsInstance<TextView>().map { it.text })
    }

    private fun View.shown(): List<View> =
        if (!isShown) emptyList() else listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.shown() }?.toList() ?: emptyList())

    private fun Activity.texts() = window.decorView.shown().filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * first throws if no shown TextView has exactly this text.
     */
    private fun Activity.textView(text: String) = window.decorView.shown().filterIsInstance<TextView>().first { it.text == text }

    private fun openVideosTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showFlow(RootScreen.VIDEOS)
        // See more appearing marks the categories as loaded.
        return activity.waitFor { "See more" in it.texts() }
    }

    private fun MainActivity.details() =
        (supportFragmentManager.findFragmentByTag(RootScreen.VIDEOS.name) as FlowFragment).shownFragment!!.requireView()

    @Test
    fun videosTabShowsTheCategoriesOfTheSelectedConference() {
        val list = openVideosTab().supportFragmentManager.findFragmentByTag(RootScreen.VIDEOS.name)!!
            .requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        val rows = (list.adapter as CompositeAdapter).currentList.map { (it as VideoWithCategoryCell).data }
        // Four category rows in this order, with Interviews holding a single video.
        assertEquals(listOf("Highlights", "Condensed Games", "Full Games", "Interviews"), rows.map { it.category.name })
        assertEquals(listOf("Hawks coach after Round 2"), rows[3].videos.map { it.data.title })
        val titles = rows.flatMap { row -> row.videos.map { it.data.title } }
        assertTrue("Rangers v Hawks, Round 2 highlights" in titles)
        // A video outside the selected conference appears in no row.
        assertFalse("Breakers, Round 1 highlights" in titles)
        // h15 is listed but h16 is not.
        assertTrue("Old highlights 15" in titles)
        assertFalse("Old highlights 16" in titles)
        // Logged out, every NBL1 video needs login
        assertTrue(rows.all { row -> row.videos.all { it.data.showLock } })
    }

    @Test
    fun videoDetailsPlaysTheVideoOnlyWhenLoggedIn() {
        val activity = openVideosTab()
        (activity.textView("Hawks v Rangers, Round 1 highlights").parent as View).performClick()
        // Waits until the details screen shows its login view.
        activity.waitFor { it.details().findViewById<View>(R.id.login)?.isVisible == true }
        val details = activity.details()
        assertEquals("Hawks v Rangers, Round 1 highlights", details.requireViewById<TextView>(R.id.title).text)
        assertTrue(activity.texts().contains("Rangers v Hawks, Round 2 highlights"))
        assertTrue(details.requireViewById<View>(R.id.loginBackground).isVisible)
        val player = details.requireViewById<PlayerView>(R.id.playerContainer)
        // While logged out, no media item is loaded.
        assertNull(player.player?.currentMediaItem)

        FirebaseAuth.getInstance().signInWithEmailAndPassword("fan@nbl1.example", "secret")
        // Signing in with no further tap must make the screen load its media.
        activity.waitFor { player.player?.currentMediaItem != null }
        assertFalse(details.requireViewById<View>(R.id.loginBackground).isVisible)
        // The media URI points at the test server's media path for this video.
        assertEquals("${base}media/v101.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Leaving the screen releases its player
        activity.onBackPressed()
        // Waits until the player taken before leaving reports it has been released.
        activity.waitFor { (player.player as ExoPlayer).isReleased }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val activity = openVideosTab()
        activity.textView("See more").performClick()
        val videos = { activity.details().requireViewById<RecyclerView>(R.id.recyclerView) }
        val count = { (videos().adapter as CompositeAdapter).currentList.count { it is VideoDetailsCell } }
        // The first page holds 10 video cells; scrolling to the last one, position 9, must load
        // the next page, giving 17.
        activity.waitFor { count() == 10 }
        videos().scrollToPosition(9)
        activity.waitFor { count() == 17 }
    }

    @Test
    fun playerScreenPlaysTheVideoOfTheIdAndClosesForAnUnknownOne() {
        val context = RuntimeEnvironment.getApplication()
        // The player activity is started directly with the intent for video id v103.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, VideoPlayerActivity.getIntent(context, "v103"))
            .setup().get().requireViewById<PlayerView>(R.id.playerContainer)
        (player.context as Activity).waitFor { player.player?.currentMediaItem != null }
        assertEquals("${base}media/v103.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // An id the server does not know makes the activity finish.
        Robolectric.buildActivity(VideoPlayerActivity::class.java, VideoPlayerActivity.getIntent(context, "v999"))
            .setup().get().waitFor { it.isFinishing }
    }
}
