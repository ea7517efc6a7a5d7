/*
 * Stand-in for Fabric Answers event reporting (com.crashlytics.sdk.android:answers, not served by
 * Maven Central / Google's Maven): only the members the app calls. Events are logged on the
 * device, not sent.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
  private static final Answers INSTANCE = new Answers();

  public static Answers getInstance() {
    return INSTANCE;
  }

  public void logCustom(CustomEvent event) {
    Log.d("Answers", "custom event: " + event.getEventName());
  }
}
