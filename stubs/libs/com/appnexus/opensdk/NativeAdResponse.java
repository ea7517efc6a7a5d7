/*
 * Stand-in for the AppNexus mobile ad SDK (com.appnexus.opensdk:appnexus-sdk, not served by Maven
 * Central / Google's Maven): only the members the app calls. No ad network is reached: every
 * request ends in its listener's no-ad callback.
 */
package com.appnexus.opensdk;

/** The assets of a loaded native ad; this stand-in never produces one. */
public interface NativeAdResponse {
  String getTitle();

  String getDescription();

  String getCallToAction();

  String getImageUrl();
}
