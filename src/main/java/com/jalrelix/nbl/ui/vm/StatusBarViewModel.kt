/*
 * Holds whether the status bar uses light styling, starting as true. Callers observe the flow and
 * change it through setIsLightStatusBar.
 */
package com.jalrelix.nbl.ui.vm

import kotlinx.coroutines.flow.MutableStateFlow

class StatusBarViewModel : BaseViewModel() {
    private val _isLightStatusBar: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val isLightStatusBar: MutableStateFlow<Boolean>
        get() = _isLightStatusBar

    fun setIsLightStatusBar(isLightStatusBar: Boolean) {
        this._isLightStatusBar.value = isLightStatusBar
    }
}
