/*
 * Stand-in for AWS Pinpoint's StringUtil (com.amazonaws:aws-android-sdk-pinpoint, not served by
 * Maven Central / Google's Maven): the one helper the app imports from it.
 */
package com.amazonaws.mobileconnectors.pinpoint.internal.core.util;

public final class StringUtil {
  private StringUtil() {
  }

  public static boolean isNullOrEmpty(String value) {
    return value == null || value.isEmpty();
  }
}
