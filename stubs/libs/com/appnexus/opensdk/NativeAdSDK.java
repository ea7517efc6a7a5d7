/*
 * Stand-in for the AppNexus mobile ad SDK (com.appnexus.opensdk:appnexus-sdk, not served by Maven
 * Central / Google's Maven): only the members the app calls. No ad network is reached: every
 * request ends in its listener's no-ad callback.
 */
package com.appnexus.opensdk;

import android.view.View;

/** Impression and click tracking of native ad views: nothing to track without an ad network. */
public final class NativeAdSDK {
  private NativeAdSDK() {
  }

  public static void registerTracking(NativeAdResponse response, View view, NativeAdEventListener listener) {
  }

  public static void unRegisterTracking(View view) {
  }
}
