/*
 * Holds the resource id of a banner ad unit as an IdRes integer.
 */
package com.jalrelix.nbl.common_ads.cells

import androidx.annotation.IdRes

data class BannerUI(
    @IdRes val adUnitId: Int,
)
