// The host of the README's start: runs the app under Robolectric (no device is part of this
// build). It launches MainActivity, opens the root screen named by -Dscreen, waits for its data,
// prints the texts on screen and, with -Dscreenshot=true (native graphics, x86 only), saves
// target/screens/<screen>.png. Not a test: it is run on its own by the README's start command.
package com.jalrelix.nbl1.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.app.andnbl1.R
import com.sun.net.httpserver.HttpServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalrelix.nbl1.MainActivity
import com.jalrelix.nbl1.RootScreen
import com.jalrelix.stubapi.ApiServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppLauncher {

    companion object {
        /** The API server stand-in on a free port, with the settings pointed at it before the app starts. */
        @BeforeClass
        @JvmStatic
        fun startApiServer() {
            val server = startApiServerForApp(File(System.getProperty("data") ?: "stubs/api/data"))
            println("API server stand-in: http://127.0.0.1:${server.address.port}/")
        }
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val name = System.getProperty("screen").orEmpty()
        val screen = RootScreen.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        if (screen != null) {
            activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = screen.ordinal
        } else {
            println("Root screens: ${RootScreen.values().joinToString { it.name.lowercase() }}")
        }
        val root = activity.window.decorView
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(200)
            val shown = texts(root)
            val loading = progressShown(root)
            val stable = shown == texts
            texts = shown
        } while ((loading || !stable) && System.currentTimeMillis() < deadline)
        println("=== ${screen?.name ?: "start"} ===")
        texts.forEach(::println)
        if (System.getProperty("screenshot") == "true") {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/${name.ifEmpty { "start" }}.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $file")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun progressShown(view: View): Boolean = view.isShown && when (view) {
        is ProgressBar -> true
        is ViewGroup -> (0 until view.childCount).any { progressShown(view.getChildAt(it)) }
        else -> false
    }
}

/**
 * Starts the API server stand-in on a free port of 127.0.0.1 with the data of [data] and points
 * every server setting of the app at it; the tests start it the same way.
 */
fun startApiServerForApp(data: File): HttpServer {
    val server = ApiServer.start(data, 0)
    val base = "http://127.0.0.1:${server.address.port}/"
    listOf("REMOTE_CONFIG_URL", "NBL1_API_URL", "NBL1_OTT_API_URL", "NBL1_CDN_URL").forEach { System.setProperty(it, base) }
    System.setProperty("NBL1_IMAGE_URL", base + "images/")
    return server
}
