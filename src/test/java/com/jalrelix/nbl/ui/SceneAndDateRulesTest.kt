/*
 * Pins the Scene transition helpers and the birth-date formatters as plain JVM tests. The force
 * flag decides whether toLoading and toError replace shown data or only mark it. The date helpers
 * turn an ISO date into millis and text, and fall back to null or "" on empty input.
 */
package com.jalrelix.nbl.ui

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.core.extensions.mapData
import com.jalrelix.nbl.core.extensions.toError
import com.jalrelix.nbl.core.extensions.toLoading
import com.jalrelix.nbl.ui.utils.mapBirthDate
import com.jalrelix.nbl.ui.utils.mapDateToMiliseconds
import com.jalrelix.nbl.ui.utils.mapPlayerBirthDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.SocketTimeoutException
import java.util.Locale

class SceneAndDateRulesTest {
    private val error = CommonErrorEntity("no data")

    @Test
    fun forcedLoadingAndErrorReplaceData_otherwiseDataStays() {
        val data = Scene.Data("match", false)
        assertEquals(Scene.Loading<String>(), data.toLoading(force = true))
        // Unforced loading keeps the data and sets its loading flag to true.
        assertEquals(Scene.Data("match", true), data.toLoading(force = false))
        assertEquals(Scene.Error<String>(error, false), data.toError(error, force = true))
        // An unforced error on data only clears the loading flag again, so the data stays on
        // screen.
        assertEquals(Scene.Data("match", false), data.toLoading(false).toError(error, force = false))
        // With no data to keep, an error shows even when not forced.
        assertEquals(Scene.Error<String>(error, false), Scene.Loading<String>().toError(error, force = false))
        assertTrue(Scene.Data<String>(null, false).isEmpty())
        assertFalse(data.isEmpty())
        // mapData maps the value and keeps the flag: "match" has length 5.
        assertEquals(Scene.Data(5, true), Scene.Data("match", true).mapData { it.length })
    }

    @Test
    fun birthDatesAreFormattedSafely() {
        // The month name comes from the default locale, so it is pinned to US to get "March".
        // setDefault holds for the rest of the JVM.
        Locale.setDefault(Locale.US)
        val millis = mapDateToMiliseconds("1999-03-05")
        assertEquals("March 05, 1999", mapPlayerBirthDate("1999-03-05"))
        // The millis from mapDateToMiliseconds format back to the same ISO date.
        assertEquals("1999-03-05", mapBirthDate(millis))
        assertNull(mapDateToMiliseconds(""))
        assertEquals("", mapPlayerBirthDate(""))
        assertEquals("", mapBirthDate(null))
    }
}
