/*
 * Loads Google Mobile Ads banners into a container view on the main thread. Both public loaders
 * pass into one routine that checks the container's existing ad views, builds a new view, starts
 * its request and puts it into the container. The standard banner is replaced by an adaptive size
 * based on the container width. An optional related container has its bottom padding kept equal to
 * the banner's height.
 */
package com.jalrelix.nbl.common_ads.utils

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
import androidx.annotation.MainThread
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdSize.BANNER
import com.google.android.gms.ads.AdSize.LARGE_BANNER
import com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.jalrelix.nbl.core.log

object AdUtils {
    fun init(application: Application) {
        MobileAds.initialize(application)
    }

    @MainThread
    fun loadBanner(bannerContainer: ViewGroup, adUnitId: String, relatedContainer: ViewGroup? = null) = load(bannerContainer, relatedContainer, adUnitId, BANNER)

    @MainThread
    fun loadLargeBanner(bannerContainer: ViewGroup, adUnitId: String, relatedContainer: ViewGroup? = null) = load(bannerContainer, relatedContainer, adUnitId, LARGE_BANNER)

    @MainThread
    private fun load(bannerContainer: ViewGroup, relatedContainer: ViewGroup?, adUnitId: String, adSize: AdSize) {
        // If an existing ad view already has this unit id, the call returns with nothing changed.
        // Ad views with other unit ids are destroyed before the container is cleared.
        for (i in 0 until bannerContainer.childCount) {
            val adView = bannerContainer.getChildAt(i)
            if (adView is AdManagerAdView) {
                if (adView.adUnitId == adUnitId) {
                    return
                }
                adView.destroy()
            }
        }
        val adView = getAdView(bannerContainer.context).apply {
            this.adUnitId = adUnitId
            // BANNER becomes an anchored adaptive size for the current width, while LARGE_BANNER
            // keeps its fixed size.
            setAdSizes(if (adSize == AdSize.BANNER) getAdaptiveAdSize(bannerContainer) else adSize)
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    log(bannerContainer, "onAdLoaded $adUnitId")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    log(bannerContainer, "onAdFailedToLoad $adUnitId $adError")
                }
            }
        }
        log(adView, "loadAd $adUnitId")
        adView.loadAd(AdManagerAdRequest.Builder().build())

        // Clearing removes the destroyed ad views and any other children, so the container holds
        // only the new ad view.
        bannerContainer.removeAllViews()
        bannerContainer.addView(adView)

        if (relatedContainer != null) {
            // With clipping to padding off, the related container's content can still draw inside
            // the bottom padding that the banner covers.
            relatedContainer.clipToPadding = false
            // Keeps the related container's bottom padding equal to the banner height
            bannerContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val bannerHeight = bannerContainer.height
                // Skipping equal heights avoids calling setPadding again on every layout pass.
                if (relatedContainer.paddingBottom != bannerHeight) {
                    relatedContainer.setPadding(
                        relatedContainer.paddingLeft,
                        relatedContainer.paddingTop,
                        relatedContainer.paddingRight,
                        bannerHeight,
                    )
                }
            }
        }
    }

    private fun getAdView(context: Context): AdManagerAdView {
        val adView = AdManagerAdView(context)
        // Blocking descendant focus keeps the ad's inner views from taking focus.
        adView.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        return adView
    }

    private fun getAdaptiveAdSize(container: ViewGroup): AdSize {
        val adWidth = container.width
        val displayMetrics = container.context.resources.displayMetrics
        val density = displayMetrics.density
        // Before the first layout the width is 0, so the screen width is used. For example, 1080
        // px at density 2.75 gives 392 dp.
        val contentWidth: Float = (if (adWidth == 0) displayMetrics.widthPixels.toFloat() else adWidth.toFloat())
        return getCurrentOrientationAnchoredAdaptiveBannerAdSize(container.context, (contentWidth / density).toInt())
    }
}
