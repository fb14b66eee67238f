/*
 * Drives each Scene<DATA> of a screen through loading, data and error states while work runs in
 * viewModelScope. Every entry point takes a pair of delegates, one that reads the current scene
 * and one that publishes a new one. The MutableStateFlow overloads wrap sceneFlow's value getter
 * and setter to form these delegates. Suspend blocks go through safeLoad on bgDispatcher, flows
 * are collected with catch and onStart, and the auto-update variants repeat the work every
 * intervalInSeconds until their Job is cancelled. Failures become error scenes through
 * errorUIMapper and, when record is true, are passed to record.
 */
package com.jalrelix.nbl.ui.vm

import androidx.lifecycle.viewModelScope
import com.jalrelix.nbl.core.di.IS_DEVELOPMENT
import com.jalrelix.nbl.core.di.IS_NOT_PRODUCTION_RELEASE
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.extensions.toData
import com.jalrelix.nbl.core.extensions.toError
import com.jalrelix.nbl.core.extensions.toLoading
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.core.trackNonFatal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart

/**
 * Subclasses expose the combined screen state as stateFlow; none of the helpers here read or write
 * it, they only touch scenes through the delegates.
 */
abstract class BaseStateViewModel<STATE> : BaseDataViewModel() {

    abstract val stateFlow: Flow<STATE>

    protected fun <DATA> loadDataWithState(
        text: String,
        force: Boolean,
        record: Boolean = false,
        currentSceneDelegate: () -> Scene<DATA>,
        newSceneDelegate: (Scene<DATA>) -> Unit,
        block: suspend CoroutineScope.() -> DATA,
    ): Job {
        // The returned Job lets the caller cancel the load. Because of the withContext switch,
        // block and both delegates run on bgDispatcher.
        return viewModelScope.launch {
            withContext(bgDispatcher) {
                // Passing the withContext scope makes block run as a child of that scope.
                safeLoad(
                    scope = this,
                    text = text,
                    force = force,
                    record = record,
                    currentSceneDelegate = currentSceneDelegate,
                    newSceneDelegate = newSceneDelegate,
                    block = block,
                )
            }
        }
    }

    protected fun <DATA> loadDataWithState(
        text: String,
        force: Boolean,
        record: Boolean = false,
        sceneFlow: MutableStateFlow<Scene<DATA>>,
        block: suspend CoroutineScope.() -> DATA,
    ): Job {
        return loadDataWithState(
            text = text,
            force = force,
            record = record,
            currentSceneDelegate = { sceneFlow.value },
            newSceneDelegate = { sceneFlow.value = it },
            block = block,
        )
    }

    protected fun <DATA> loadDataWithState(
        text: String,
        force: Boolean,
        record: Boolean = false,
        sceneFlow: MutableStateFlow<Scene<DATA>>,
        flow: Flow<DATA>,
    ): Job {
        return loadDataWithState(
            text = text,
            force = force,
            record = record,
            currentSceneDelegate = { sceneFlow.value },
            newSceneDelegate = { sceneFlow.value = it },
            flow = flow,
        )
    }

    protected fun <DATA> loadDataWithState(
        text: String,
        force: Boolean,
        record: Boolean = false,
        currentSceneDelegate: () -> Scene<DATA>,
        newSceneDelegate: (Scene<DATA>) -> Unit,
        flow: Flow<DATA>,
    ): Job {
        // Logs are tagged with the view model rather than the surrounding scope or collector
        val tag = this
        // Unlike the block overloads, this flow is collected on viewModelScope's own dispatcher,
        // with no switch to bgDispatcher.
        return viewModelScope.launch {
            flow
                .catch { e ->
                    tag.log("$text error =", e)
                    // catch sits upstream of onStart and collect, so it handles only errors from
                    // flow itself. Once it runs, the flow completes and no further data scenes
                    // follow.
                    record(text = text, record = record, error = e)
                    newSceneDelegate(
                        currentSceneDelegate().toError(
                            error = errorUIMapper.mapError(e),
                            force = force
                        )
                    )
                }
                .onStart {
                    tag.log("$text onStart")
                    newSceneDelegate(
                        currentSceneDelegate().toLoading(
                            force = force,
                        )
                    )
                }
                .collect {
                    // The scene is read again on every emission, so changes made to it between
                    // emissions are kept.
                    newSceneDelegate(
                        currentSceneDelegate().toData(
                            data = it
                        )
                    )
                    tag.log("$text collect $it")
                }
        }
    }

    protected fun <DATA> loadDataWithAutoUpdates(
        text: String,
        force: Boolean,
        record: Boolean = false,
        intervalInSeconds: Int,
        currentSceneDelegate: () -> Scene<DATA>,
        newSceneDelegate: (Scene<DATA>) -> Unit,
        block: suspend CoroutineScope.() -> DATA,
    ): Job {
        return viewModelScope.launch {
            withContext(bgDispatcher) {
                // The parameter is shadowed so that only the first pass uses the caller's force.
                // For example, with force = true and intervalInSeconds = 30, the first load passes
                // true and every later reload passes false.
                var force = force
                while (isActive) {
                    // safeLoad turns a failure into an error scene, so unless rethrowIfNeeded
                    // rethrows it, the loop keeps running after a failed load.
                    safeLoad(
                        scope = this,
                        text = text,
                        force = force,
                        record = record,
                        currentSceneDelegate = currentSceneDelegate,
                        newSceneDelegate = newSceneDelegate,
                        block = block,
                    )
                    // The delay starts only after the load finishes, so the period is load time
                    // plus the interval. Multiplying by 1000L keeps the product in Long.
                    delay(intervalInSeconds * 1000L)
                    force = false
                }
            }
        }
    }

    protected fun <DATA> loadDataWithAutoUpdates(
        text: String,
        force: Boolean,
        record: Boolean = false,
        intervalInSeconds: Int,
        currentSceneDelegate: () -> Scene<DATA>,
        newSceneDelegate: (Scene<DATA>) -> Unit,
        flow: (Boolean) -> Flow<DATA>,
    ): Job {
        // Logs are tagged with the view model rather than the surrounding scope or collector
        val tag = this
        return viewModelScope.launch {
            withContext(bgDispatcher) {
                // Stays true until the first value arrives, so errors and loading before any data
                // carry the caller's force.
                var fakeForce = force
                var isFirst = true
                // This ticker emits the current time only to trigger a refresh. flatMapLatest
                // cancels the previous inner flow on each new tick, which gives every inner flow
                // about intervalInSeconds to run.
                kotlinx.coroutines.flow.flow {
                    while (currentCoroutineContext().isActive) {
                        emit(System.currentTimeMillis())
                        delay(intervalInSeconds * 1000L)
                    }
                }
                    .flatMapLatest {
                        // isFirst is read before it is cleared, so the flow factory gets true only
                        // on the first tick.
                        val fakeIsFirst = isFirst
                        isFirst = false
                        flow(fakeIsFirst)
                            .catch { e ->
                                tag.log("$text nested error =", e)
                                record(text = text, record = record, error = e)
                                // An inner failure ends only that inner flow. The ticker keeps
                                // going, so the next tick tries again with a fresh flow.
                                newSceneDelegate(
                                    currentSceneDelegate().toError(
                                        error = errorUIMapper.mapError(e),
                                        force = fakeForce
                                    )
                                )
                            }
                    }
                    .catch { e ->
                        tag.log("$text ticker error =", e)
                        // This catch sees errors that escape the ticker or flatMapLatest. After it
                        // runs, the whole auto-update stream stops.
                        record(text = text, record = record, error = e)
                        newSceneDelegate(
                            currentSceneDelegate().toError(
                                error = errorUIMapper.mapError(e),
                                force = fakeForce
                            )
                        )
                    }
                    .onStart {
                        // The ticker starts only once, so the loading scene is published a single
                        // time and not once per tick.
                        tag.log("$text ticker onStart")
                        newSceneDelegate(
                            currentSceneDelegate().toLoading(
                                force = fakeForce,
                            )
                        )
                    }
                    .collect {
                        // Once any data has arrived, later error scenes are built with force =
                        // false.
                        fakeForce = false
                        newSceneDelegate(
                            currentSceneDelegate().toData(
                                data = it
                            )
                        )
                        tag.log("$text collect $it")
                    }
            }
        }
    }

    /**
     * The function catches Exception, not Throwable. Whatever rethrowIfNeeded throws skips the
     * error scene and propagates to the caller.
     */
    internal suspend fun <DATA> safeLoad(
        scope: CoroutineScope,
        text: String,
        force: Boolean,
        record: Boolean = false,
        currentSceneDelegate: () -> Scene<DATA>,
        newSceneDelegate: (Scene<DATA>) -> Unit,
        block: suspend CoroutineScope.() -> DATA,
    ) {
        try {
            log("$text started")

            newSceneDelegate(
                currentSceneDelegate().toLoading(
                    force = force,
                )
            )
            // The scene is captured after loading is published and is not read again once block
            // returns. So toData builds on this snapshot and overwrites any change made to the
            // scene while block ran.
            val scene = currentSceneDelegate()
            val data = block(scope)

            val newScene = scene.toData(
                data = data
            )
            newSceneDelegate(newScene)
            log("$text result = $newScene")
        } catch (e: Exception) {
            e.rethrowIfNeeded()
            log("$text error =", e)
            record(text = text, record = record, error = e)
            // The error path reads the scene again instead of reusing the snapshot.
            newSceneDelegate(
                currentSceneDelegate().toError(
                    error = errorUIMapper.mapError(e),
                    force = force
                )
            )
        }
    }

    fun record(text: String, record: Boolean, error: Throwable) {
        // Reporting happens only when the caller asks for it and the build is neither a
        // development build nor a production release.
        if (record && !IS_DEVELOPMENT && IS_NOT_PRODUCTION_RELEASE) {
            // The view model's toString() identifies the source of the report.
            trackNonFatal(toString(), text, error)
        }
    }
}
