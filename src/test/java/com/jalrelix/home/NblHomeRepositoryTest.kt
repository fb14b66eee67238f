/*
 * Checks the home repository from the application's Koin graph against a stub server. The server
 * reads a temporary copy of the stub folder whose match dates are rewritten relative to the
 * current time. The five matches are set three days back and two, one, three and four days ahead.
 * This lets the test check that observed matches leave out the past one and come back in date
 * order.
 */
package com.jalrelix.home

import com.jalrelix.nbl1.host.startApiServerForApp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jalrelix.home.core.repository.NblHomeRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** The NBL home data through the Application's Koin graph, against the stub server on data whose match dates are set around today. */
@RunWith(RobolectricTestRunner::class)
class NblHomeRepositoryTest {
    companion object {
        private const val DAY = 86_400_000L
        private lateinit var server: HttpServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // A copy leaves the shared stub files unchanged for the other test classes.
            val data = Files.createTempDirectory("home").toFile()
            File("stubs/api/data").copyRecursively(data)
            val feed = Gson().fromJson(File(data, "nbl.json").readText(), JsonObject::class.java)
            val now = System.currentTimeMillis()
            // Matches get offsets by index, so the feed may hold at most five matches; for
            // example, the second match is dated now plus two days.
            feed.getAsJsonArray("matches").forEachIndexed { index, match ->
                match.asJsonObject.addProperty("date", now + listOf(-3 * DAY, 2 * DAY, DAY, 3 * DAY, 4 * DAY)[index])
            }
            File(data, "nbl.json").writeText(feed.toString())
            server = startApiServerForApp(data)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadsContentNewsAndTheMatchesFromYesterdayOnInDateOrder() {
        val repository = GlobalContext.get().get<NblHomeRepository>()
        runBlocking {
            val content = repository.getContent()
            assertEquals(2, content.heroes.size)
            assertTrue(content.highlights.isNotEmpty())
            assertTrue(repository.getHomeNews(1).isNotEmpty())
            val dates = repository.observeMatches(withCache = false).first().map { it.date!! }
            // The match three days back is dropped, leaving four; the second and third matches are
            // out of order in the feed, so the sorted check has something to prove.
            assertEquals(4, dates.size)
            assertEquals(dates.sorted(), dates)
        }
    }
}
