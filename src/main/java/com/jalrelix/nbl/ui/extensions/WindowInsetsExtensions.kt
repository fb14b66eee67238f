/*
 * Inset helpers. doOnApplyWindowInsets hands each inset dispatch to a callback together with the
 * padding the view had when the call was made. The callback can then add insets to that base
 * rather than to padding it already changed. consumeSystemWindowInsetsTop removes the top
 * system-bar inset before the insets are passed on.
 */
package com.jalrelix.nbl.ui.extensions

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The view's padding when the listener was set.
 */
data class InitialPadding(val start: Int, val top: Int, val end: Int, val bottom: Int)

fun View.doOnApplyWindowInsets(block: (view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) -> Unit) {
    /**
     * Captured once, so padding that block sets later never feeds into the next call.
     */
    val initialPadding = InitialPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding)
        // Returned unchanged, so children still receive the same insets.
        insets
    }
    // A view added after the window's first layout may get no new pass: apply the known insets now.
    val applyNow = { v: View -> ViewCompat.getRootWindowInsets(v)?.let { block(v, it, initialPadding) } }
    /**
     * If the view is already attached, insets may already have been dispatched, so the current
     * ones are applied now and a new pass is requested.
     */
    if (isAttachedToWindow) {
        applyNow(this)
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed first, so the listener acts only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                applyNow(v)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun consumeSystemWindowInsetsTop(insets: WindowInsetsCompat): WindowInsetsCompat {
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    // For example, bars of left 0, top 24, right 0, bottom 48 become 0, 0, 0, 48. Other inset
    // types are copied from insets unchanged.
    return WindowInsetsCompat.Builder(insets)
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(systemBars.left, 0, systemBars.right, systemBars.bottom))
        .build()
}
