// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad service is part of this build.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
  private MobileAds() {}

  public static void initialize(Context context) {}
}
