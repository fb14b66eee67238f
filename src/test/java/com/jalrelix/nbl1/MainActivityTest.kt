/*
 * Launches MainActivity and checks that the bottom navigation has exactly one item per RootScreen,
 * in enum order, each titled with that screen's title string.
 */
package com.jalrelix.nbl1

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.app.andnbl1.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startsWithOneNavigationItemPerRootScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Draining the main looper lets any posted setup finish before the menu is read.
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertEquals(RootScreen.values().map { activity.getString(it.title) }, (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() })
    }
}
