/*
 * Glide loaders for image views. Each call starts a request tied to the view, with the placeholder
 * shown while loading and again on failure. loadTeamLogo fixes the team placeholder and fits the
 * logo inside the view, and centerCrop fills the view. blur adds SamplingBlur, whose cache key and
 * equality depend on the sampling factor, so each factor is cached apart.
 */
package com.jalrelix.nbl.ui.extensions

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.jalrelix.nbl.ui.R
import java.security.MessageDigest

fun ImageView.load(url: String?, @DrawableRes placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}

fun ImageView.loadTeamLogo(url: String?) {
    Glide.with(this).load(url).placeholder(R.drawable.team_logo_placeholder)
        .error(R.drawable.team_logo_placeholder).fitCenter().into(this)
}

fun ImageView.centerCrop(url: String?, @DrawableRes placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(this)
}

/**
 * Shows the image blurred: drawn [sampling] times smaller, then scaled back up smoothly.
 */
fun ImageView.blur(url: String?, sampling: Int) {
    Glide.with(this).load(url).transform(SamplingBlur(sampling)).into(this)
}

/**
 * Blurs by resampling. With sampling 4, a 400x300 bitmap is drawn at 100x75 and then stretched to
 * the target size with bilinear filtering, which smooths away detail. sampling must be at least 1,
 * since 0 divides by zero. coerceAtLeast keeps each side at one pixel or more, because
 * createScaledBitmap rejects a zero size.
 */
private class SamplingBlur(private val sampling: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / sampling).coerceAtLeast(1),
            (toTransform.height / sampling).coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true)
    }

    /**
     * Glide keys cached transformed images by this, so each sampling value gets its own entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("SamplingBlur$sampling".toByteArray())
    }

    /**
     * Glide compares transformations when it reuses results, so equality and the hash follow the
     * same sampling value as the cache key.
     */
    override fun equals(other: Any?) = other is SamplingBlur && other.sampling == sampling

    override fun hashCode() = sampling
}
