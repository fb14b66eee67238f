/*
 * Base for view models that load one data stream. loadData cancels the previous job before calling
 * getData, so a new load replaces the one in progress, and onRefresh is loadData without a fresh
 * loader.
 */
package com.jalrelix.nbl.ui.vm

import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import kotlinx.coroutines.Job
import org.koin.core.component.inject

abstract class BaseDataViewModel : BaseViewModel() {

    protected val errorUIMapper: ErrorUIMapper by inject()

    abstract fun getData(force: Boolean): Job?

    /**
     * Reloads with what is shown kept on screen while loading.
     */
    open fun onRefresh() {
        loadData(false)
    }

    fun loadData(withLoading: Boolean) {
        job?.cancel()
        job = getData(withLoading)
    }
}
