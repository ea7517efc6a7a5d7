/*
 * Stand-in for Crashlytics crash reporting (com.crashlytics.sdk.android:crashlytics, not served by
 * Maven Central / Google's Maven): only the members the app calls. Nothing is reported: messages
 * and non-fatal exceptions go to the device log under the tag "Crashlytics".
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
  private static final String TAG = "Crashlytics";

  private Crashlytics() {
  }

  public static void log(String message) {
    Log.d(TAG, String.valueOf(message));
  }

  public static void log(int priority, String tag, String message) {
    Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
  }

  public static void logException(Throwable throwable) {
    Log.w(TAG, "non-fatal", throwable);
  }
}
