/*
 * Holds the text, image, background and padding choice for one onboarding page.
 */
package com.jalrelix.onboarding.ui.entity

import androidx.annotation.DrawableRes

data class OnBoardingUI(
    val title: String,
    val description: String,
    val useStartPadding: Boolean,
    @DrawableRes val imageId: Int,
    @DrawableRes val backgroundId: Int,
)
