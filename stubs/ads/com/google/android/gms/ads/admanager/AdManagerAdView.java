// Stand-in for Google Mobile Ads' AdManagerAdView: shows a solid placeholder labelled "Ad" of the
// banner's size and reports it loaded.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class AdManagerAdView extends FrameLayout {
  private String adUnitId;
  private AdSize adSize = AdSize.BANNER;
  private AdListener adListener;

  public AdManagerAdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSizes(AdSize... adSizes) {
    adSize = adSizes[0];
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdManagerAdRequest request) {
    removeAllViews();
    TextView placeholder = new TextView(getContext());
    placeholder.setText("Ad");
    placeholder.setGravity(Gravity.CENTER);
    placeholder.setTextColor(Color.WHITE);
    placeholder.setBackgroundColor(Color.DKGRAY);
    float density = getResources().getDisplayMetrics().density;
    addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.getHeight() * density)));
    post(() -> {
      if (adListener != null) {
        adListener.onAdLoaded();
      }
    });
  }

  public void destroy() {
    removeAllViews();
    adListener = null;
  }
}
