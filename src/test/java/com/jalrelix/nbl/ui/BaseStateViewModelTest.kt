/*
 * Tests safeLoad through a minimal BaseStateViewModel subclass. Its load helper runs safeLoad
 * inside runBlocking and records every scene safeLoad publishes, in order. The assertions check
 * which scenes appear for a success, for a failure with and without force, and for a cancellation.
 */
package com.jalrelix.nbl.ui

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class BaseStateViewModelTest {

    private class TestViewModel : BaseStateViewModel<Scene<String>>() {
        /**
         * Starts as Loading; the cancellation test reads this value back unchanged.
         */
        override val stateFlow = MutableStateFlow<Scene<String>>(Scene.Loading())
        val scenes = mutableListOf<Scene<String>>()

        override fun getData(force: Boolean) = null

        /**
         * load passes a getter and a setter for the current scene. safeLoad reads the shown scene
         * through the getter to decide what to publish, and every scene it publishes lands both in
         * scenes and in stateFlow.
         */
        fun load(force: Boolean, block: suspend () -> String) = runBlocking {
            safeLoad(this, "test", force, false, { stateFlow.value }, { scenes += it; stateFlow.value = it }) { block() }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadGoesThroughLoadingToData() {
        val viewModel = TestViewModel()
        viewModel.load(force = true) { "match" }
        // The initial Loading in stateFlow is never recorded. The Loading in scenes is the one
        // safeLoad publishes before it runs the block.
        assertEquals(listOf(Scene.Loading<String>(), Scene.Data("match", false)), viewModel.scenes)
    }

    @Test
    fun failedLoadShowsErrorOrKeepsShownData() {
        val viewModel = TestViewModel()
        viewModel.load(force = true) { throw UnknownHostException() }
        // An UnknownHostException maps to the no-connection message, with the error's flag false.
        assertEquals(Scene.Error<String>(CommonErrorEntity("No internet connection. Tap to try again."), false), viewModel.stateFlow.value)

        viewModel.load(force = true) { "match" }
        // A non-forced failure after data was shown leaves Data("match", false) instead of an
        // Error, following the toError rule pinned in SceneAndDateRulesTest.
        viewModel.load(force = false) { throw IllegalStateException() }
        assertEquals(Scene.Data("match", false), viewModel.stateFlow.value)
    }

    @Test
    fun cancelledLoadIsRethrownAndNotShown() {
        val viewModel = TestViewModel()
        var rethrown = false
        try {
            // runBlocking rethrows the CancellationException thrown in the block, so the catch
            // sees it.
            viewModel.load(force = true) { throw CancellationException("left the screen") }
        } catch (e: CancellationException) {
            rethrown = true
        }
        assertTrue(rethrown)
        // Nothing is published after the forced Loading, so the state stays Loading rather than
        // turning into an error.
        assertEquals(Scene.Loading<String>(), viewModel.stateFlow.value)
    }
}
