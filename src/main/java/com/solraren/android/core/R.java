package com.solraren.android.core;

public final class R {
  private R() {}

  public static final class bool {
    public static int solraren_isTablet = 0x7f050005;

    private bool() {}
  }
}
