/*
 * Stand-in for the AppNexus mobile ad SDK (com.appnexus.opensdk:appnexus-sdk, not served by Maven
 * Central / Google's Maven): only the members the app calls. No ad network is reached: every
 * request ends in its listener's no-ad callback.
 */
package com.appnexus.opensdk;

import android.content.Context;

import java.util.ArrayList;

/** Full-screen ad view; it never loads, so show has nothing to display. */
public class InterstitialAdView extends AdView {
  private ArrayList<AdSize> allowedSizes = new ArrayList<>();
  private int closeButtonDelay;

  public InterstitialAdView(Context context) {
    super(context);
  }

  public void setAllowedSizes(ArrayList<AdSize> allowedSizes) {
    this.allowedSizes = allowedSizes;
  }

  public void setCloseButtonDelay(int closeButtonDelay) {
    this.closeButtonDelay = closeButtonDelay;
  }

  /** Returns the number of ads waiting to be shown; there never is one. */
  public int show() {
    return 0;
  }
}
