package com.jalrelix.ui.models

import androidx.annotation.DrawableRes

/**
 * The logo of the teams list's header; [logo] shows while [logoUrl] loads or when it is missing.
 */
data class TeamsOneHeaderUi(
    val logoUrl: String?,
    @DrawableRes val logo: Int
)
