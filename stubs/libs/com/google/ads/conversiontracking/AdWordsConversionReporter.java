/*
 * Stand-in for Google's AdWords conversion tracking SDK (googleadwordsconversiontracking, not
 * served by Maven Central / Google's Maven): only the member the app calls. No conversion is sent.
 */
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsConversionReporter {
  private AdWordsConversionReporter() {
  }

  public static void reportWithConversionId(Context context, String conversionId, String label,
      String value, boolean isRepeatable) {
  }
}
