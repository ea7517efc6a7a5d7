/*
 * Stand-in for the AppNexus mobile ad SDK (com.appnexus.opensdk:appnexus-sdk, not served by Maven
 * Central / Google's Maven): only the members the app calls. No ad network is reached: every
 * request ends in its listener's no-ad callback.
 */
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** One native ad request; loadAd answers "unable to fill" on the main thread. */
public class NativeAdRequest {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final String inventoryCode;
  private final int memberId;
  private final List<String[]> customKeywords = new ArrayList<>();
  private NativeAdRequestListener listener;

  public NativeAdRequest(Context context, String inventoryCode, int memberId) {
    this.inventoryCode = inventoryCode;
    this.memberId = memberId;
  }

  public void addCustomKeywords(String key, String value) {
    customKeywords.add(new String[] {key, value});
  }

  public void setListener(NativeAdRequestListener listener) {
    this.listener = listener;
  }

  public boolean loadAd() {
    mainHandler.post(() -> {
      if (listener != null) {
        listener.onAdFailed(ResultCode.UNABLE_TO_FILL);
      }
    });
    return true;
  }
}
