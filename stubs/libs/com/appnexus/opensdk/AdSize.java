/*
 * Stand-in for the AppNexus mobile ad SDK (com.appnexus.opensdk:appnexus-sdk, not served by Maven
 * Central / Google's Maven): only the members the app calls. No ad network is reached: every
 * request ends in its listener's no-ad callback.
 */
package com.appnexus.opensdk;

/** A creative size an ad view accepts, in dp. */
public class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public String toString() {
    return width + "x" + height;
  }
}
