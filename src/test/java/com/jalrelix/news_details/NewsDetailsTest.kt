/*
 * Shows one news article through NewsDetailsFragment against the server that CalendarScreenTest
 * starts, and checks NewsDataMapper's date parsing on its own. The UI test places the fragment
 * directly into MainActivity's main container, then waits for the article's title, date and body
 * text.
 */
package com.jalrelix.news_details

import com.jalrelix.calendar.CalendarScreenTest
import com.jalrelix.news_details.data.entity.NewsDetailsDataItemData
import com.jalrelix.news_details.data.mapper.NewsDataMapper
import com.jalrelix.news_details.ui.NewsDetailsFragment
import com.google.gson.Gson
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import com.jalrelix.nbl1.MainActivity

@RunWith(RobolectricTestRunner::class)
class NewsDetailsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = CalendarScreenTest.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = CalendarScreenTest.stopServer()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheSampleArticle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist before awaitText
        // starts polling.
        activity.supportFragmentManager.beginTransaction()
            .replace(com.app.andnbl1.R.id.main_container, NewsDetailsFragment.newInstance("n101")).commitNow()
        val root = activity.findViewById<android.view.View>(com.app.andnbl1.R.id.main_container)!!
        CalendarScreenTest.awaitText(root, "Hawks edge Rangers in the season opener", "6 April 2025")
        // The body is matched by its opening words only.
        assertTrue(CalendarScreenTest.texts(root).any { it.startsWith("The Harbour Hawks opened the 2025 NBL1 South season") })
    }

    @Test
    fun mapperGivesZeroForAMissingOrUnreadableDate() {
        val mapper = NewsDataMapper()
        // Gson().toJson(null) writes null and writes a string quoted, so one helper builds items
        // whose date is either absent or a piece of text.
        val item = { date: String? -> Gson().fromJson("""{"id":"n1","modified_on":${Gson().toJson(date)}}""", NewsDetailsDataItemData::class.java) }
        assertEquals(0L, mapper.mapNewsDetails(item(null)).dateMs)
        assertEquals(0L, mapper.mapNewsDetails(item("yesterday")).dateMs)
        // The +1000 offset is applied: 14:00 at +10:00 is 04:00 UTC, which gives 1743912000000 ms.
        assertEquals(1743912000000L, mapper.mapNewsDetails(item("2025-04-06T14:00:00+1000")).dateMs)
        // A null item still maps to an entity, with a null id.
        assertEquals(null, mapper.mapNewsDetails(null as NewsDetailsDataItemData?).id)
    }
}
