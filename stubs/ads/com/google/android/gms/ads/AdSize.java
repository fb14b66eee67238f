// Stand-in for Google Mobile Ads' AdSize: a banner's size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
  public static final AdSize BANNER = new AdSize(320, 50);
  public static final AdSize LARGE_BANNER = new AdSize(320, 100);

  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /** An anchored banner as wide as asked, 50dp high. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    return new AdSize(width, 50);
  }
}
