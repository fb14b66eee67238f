package com.jalrelix.nbl.ui.extensions

import com.google.android.material.tabs.TabLayout

/**
 * Gives every tab the width of the widest tab's content, and returns that width.
 */
fun TabLayout.layoutTabs(maxWidth: Int): Int {
    var newMaxWidth = maxWidth
    for (i in 0 until tabCount) {
        val content = getTabAt(i)?.customView ?: continue
        newMaxWidth = maxOf(newMaxWidth, content.width)
    }
    for (i in 0 until tabCount) {
        val content = getTabAt(i)?.customView ?: continue
        if (content.layoutParams != null && content.layoutParams.width != newMaxWidth && newMaxWidth > 0) {
            content.layoutParams = content.layoutParams.apply { width = newMaxWidth }
        }
    }
    return newMaxWidth
}
