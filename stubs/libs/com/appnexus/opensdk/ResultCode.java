/*
 * Stand-in for the AppNexus mobile ad SDK (com.appnexus.opensdk:appnexus-sdk, not served by Maven
 * Central / Google's Maven): only the members the app calls. No ad network is reached: every
 * request ends in its listener's no-ad callback.
 */
package com.appnexus.opensdk;

/** Why a request brought no ad. */
public enum ResultCode {
  UNABLE_TO_FILL
}
