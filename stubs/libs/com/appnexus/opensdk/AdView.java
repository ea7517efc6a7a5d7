/*
 * Stand-in for the AppNexus mobile ad SDK (com.appnexus.opensdk:appnexus-sdk, not served by Maven
 * Central / Google's Maven): only the members the app calls. No ad network is reached: every
 * request ends in its listener's no-ad callback.
 */
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Base of the SDK's ad views: holds the placement and answers loadAd with "no ad". */
public abstract class AdView extends FrameLayout {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<String[]> customKeywords = new ArrayList<>();
  private AdListener adListener;
  private int memberId;
  private String inventoryCode;
  private boolean destroyed;

  AdView(Context context) {
    super(context);
  }

  public void setInventoryCodeAndMemberID(int memberId, String inventoryCode) {
    this.memberId = memberId;
    this.inventoryCode = inventoryCode;
  }

  public void addCustomKeywords(String key, String value) {
    customKeywords.add(new String[] {key, value});
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  /** Starts the request; its answer, always "unable to fill", arrives later on the main thread. */
  public boolean loadAd() {
    mainHandler.post(() -> {
      if (!destroyed && adListener != null) {
        adListener.onAdRequestFailed(AdView.this, ResultCode.UNABLE_TO_FILL);
      }
    });
    return true;
  }

  public void destroy() {
    destroyed = true;
    mainHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "[" + memberId + "/" + inventoryCode + "]";
  }
}
