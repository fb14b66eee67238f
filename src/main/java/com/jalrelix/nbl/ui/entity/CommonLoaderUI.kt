package com.jalrelix.nbl.ui.entity

import androidx.annotation.DimenRes

/**
 * A null heightId gives the loader its default height.
 */
data class CommonLoaderUI(val id: String, @DimenRes val heightId: Int?)
