package com.jalrelix.matchcenter.base.ui.utils

import com.jalrelix.match.core.entity.MatchEntity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hands the match the match centre has loaded, and each update of it, to the pages of its tabs.
 */
class MatchObserver {
    val match = MutableStateFlow<MatchEntity?>(null)
}
