/*
 * Other ways to call the dp-to-pixel conversion; each one delegates to the Context extension.
 */
package com.galvimex.kotlin.extensions

import android.content.Context
import android.view.View

fun dpToPx(context: Context, dp: Float): Float = context.dpToPx(dp)

fun View.dpToPx(dp: Float): Float = context.dpToPx(dp)

fun Int.dpToPx(context: Context): Float = context.dpToPx(toFloat())
