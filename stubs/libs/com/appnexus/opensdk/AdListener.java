/*
 * Stand-in for the AppNexus mobile ad SDK (com.appnexus.opensdk:appnexus-sdk, not served by Maven
 * Central / Google's Maven): only the members the app calls. No ad network is reached: every
 * request ends in its listener's no-ad callback.
 */
package com.appnexus.opensdk;

/** Events of an AdView's request; with this stand-in only onAdRequestFailed is ever called. */
public interface AdListener {
  void onAdLoaded(AdView adView);

  void onAdRequestFailed(AdView adView, ResultCode resultCode);

  void onAdExpanded(AdView adView);

  void onAdCollapsed(AdView adView);

  void onAdClicked(AdView adView);
}
