/*
 * Stand-in for the AT Internet analytics tracker (com.atinternet:Tracker, not served by Maven
 * Central / Google's Maven): only the members the app calls. Hits are built as the app asks and
 * dropped: nothing leaves the device.
 */
package com.atinternet.tracker;

/** A custom variable of the next hit. */
public class CustomVar {
  public enum CustomVarType {
    App, Screen
  }

  final int varId;
  final String value;
  final CustomVarType type;

  CustomVar(int varId, String value, CustomVarType type) {
    this.varId = varId;
    this.value = value;
    this.type = type;
  }
}
