/*
 * Converts dp to pixels with the display metrics, and reads colors and drawables either by
 * resource id or by theme attribute. The attribute readers resolve through the theme, following
 * references, and pass any resource id they find to the id-based lookups.
 */
package com.galvimex.kotlin.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

@ColorInt
fun Context.getColorInt(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

@ColorInt
fun Context.getAttrColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return if (typedValue.resourceId != 0) getColorInt(typedValue.resourceId) else typedValue.data
}

fun Context.getAttrDrawable(@AttrRes attr: Int): Drawable? {
    val typedValue = TypedValue()
    // Null when the theme lacks the attribute or the attribute holds no resource reference.
    if (!theme.resolveAttribute(attr, typedValue, true) || typedValue.resourceId == 0) return null
    return ContextCompat.getDrawable(this, typedValue.resourceId)
}
