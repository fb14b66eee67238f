/*
 * Common base: a ViewModel that observes a lifecycle and injects from Koin. It holds the IO
 * dispatcher bound in CoreModule and the job of the current load.
 */
package com.jalrelix.nbl.ui.vm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver, KoinComponent {

    protected val bgDispatcher: CoroutineDispatcher by inject(BG_DISPATCHER_QUALIFIER)

    /**
     * BaseDataViewModel cancels and replaces this job on each load.
     */
    protected var job: Job? = null
}
