/*
 * Checks video mapping and one video cell without a server. VideoDataMapper is fed a VideoData
 * that Gson parses, and VideoUIMapper's lock rule is checked on its own. PreviewCell is rendered
 * in a plain Activity through CompositeAdapter.
 */
package com.jalrelix.videos

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.andnbl1.R
import com.google.gson.Gson
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.match.core.entity.MatchBettingEntity
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.video.data.entity.VideoData
import com.jalrelix.video.data.mapper.VideoDataMapper
import com.jalrelix.video.ui.cells.PreviewCell
import com.jalrelix.video.ui.mapper.VideoUIMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/**
 * Koin is stopped after each test.
 */
@RunWith(RobolectricTestRunner::class)
class VideoMappersAndCellsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun videoDataIsMappedWithItsDateLockAndCategory() {
        val data = Gson().fromJson(
            """{"id": "v1", "startTime": "2025-04-05T21:30:00+1000", "contentSource": {"id": "5001"},
               "contentType": {"id": "71361", "name": "Highlights"}, "distributionType": {"id": 1},
               "editorial": {"image": {"path": "v1.jpg"}, "translations": {"en": {"title": "T", "description": "D"}}}}""",
            VideoData::class.java
        )
        val mapper = VideoDataMapper()
        val video = mapper.mapVideos(listOf(data)).single()
        // 21:30 at a +10:00 offset is 11:30 UTC, and startTime holds that instant in epoch
        // milliseconds.
        assertEquals(Instant.parse("2025-04-05T11:30:00Z").toEpochMilli(), video.startTime)
        // The image URL is baseImageUrl joined directly to the editorial image path.
        assertEquals(VideoDataMapper.baseImageUrl + "v1.jpg", video.image)
        // content comes from the translation's description, not its title.
        assertEquals("D", video.content)
        assertTrue(video.isLive)
        assertEquals(listOf("Highlights", "5001", "71361"), video.videoCategory.run { listOf(name, contentSourceId, contentTypeId) })
        // The my-team mapping of the same data flags its category as my team and leaves
        // contentTypeId null.
        val myTeam = mapper.mapMyTeamVideos(listOf(data)).single().videoCategory
        assertTrue(myTeam.isMyTeamCategory)
        assertEquals(null, myTeam.contentTypeId)
    }

    @Test
    fun everyVideoIsLockedOnlyWhileLoggedOut() {
        val mapper = VideoUIMapper(RuntimeEnvironment.getApplication())
        // Logged out locks even a video that is not live, and logged in unlocks even a live one.
        assertTrue(mapper.showLock(isLoggedIn = false, isLive = false))
        assertFalse(mapper.showLock(isLoggedIn = true, isLive = true))
    }

    @Test
    fun previewCellShowsTheWarningAndPlaysTheMatchPreview() {
        val played = mutableListOf<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The RecyclerView becomes the activity's whole content so its rows get laid out.
        val list = RecyclerView(activity).also(activity::setContentView)
        val adapter = CompositeAdapter().also { list.initRecyclerView(it) }
        val betting = MatchBettingEntity(null, null, null, "Gamble responsibly", "m1", "", messageEnabled = true)
        // The play callback records each id it receives.
        adapter.submitList(listOf(PreviewCell(betting, {}, { played += it })))
        // Idling the main looper lets the submitted list be bound before the card is read.
        shadowOf(Looper.getMainLooper()).idle()
        val card = list.getChildAt(0)
        assertTrue(card.requireViewById<View>(R.id.cardWarning).isVisible)
        card.requireViewById<TextView>(R.id.txtWarning).run { assertEquals("Gamble responsibly", text) }
        // Tapping play passes the betting entity's match id, m1.
        card.requireViewById<View>(R.id.imagePlay).performClick()
        assertEquals(listOf("m1"), played)
    }
}
