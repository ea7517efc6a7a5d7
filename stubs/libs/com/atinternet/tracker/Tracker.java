/*
 * Stand-in for the AT Internet analytics tracker (com.atinternet:Tracker, not served by Maven
 * Central / Google's Maven): only the members the app calls. Hits are built as the app asks and
 * dropped: nothing leaves the device.
 */
package com.atinternet.tracker;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
  /** Called once the configuration given to setConfig is in place. */
  public interface SetConfigCallback {
    void setConfigEnd();
  }

  private final Map<String, Object> config = new HashMap<>();
  private final Map<String, String> params = new LinkedHashMap<>();

  public Tracker(Context context) {
  }

  public void setConfig(HashMap<String, Object> config, SetConfigCallback callback) {
    this.config.putAll(config);
    if (callback != null) {
      callback.setConfigEnd();
    }
  }

  public Tracker setParam(String key, String value) {
    params.put(key, value);
    return this;
  }

  public Screens Screens() {
    return new Screens();
  }

  public Gestures Gestures() {
    return new Gestures();
  }

  public CustomVars CustomVars() {
    return new CustomVars();
  }

  public Publishers Publishers() {
    return new Publishers();
  }

  public Campaigns Campaigns() {
    return new Campaigns();
  }

  public IdentifiedVisitor IdentifiedVisitor() {
    return new IdentifiedVisitor();
  }

  public static class Screens {
    public Screen add(String name) {
      return new Screen(name);
    }
  }

  public static class Screen {
    final String name;
    private int level2;

    Screen(String name) {
      this.name = name;
    }

    public Screen setLevel2(int level2) {
      this.level2 = level2;
      return this;
    }

    /**
     * Sends nothing. In the AT Internet tracker, sendView dispatches a screen hit carrying this
     * name and the level2 set above.
     */
    public void sendView() {
    }
  }

  public static class Gestures {
    public Gesture add(String name) {
      return new Gesture(name);
    }
  }

  public static class Gesture {
    final String name;
    private int level2;

    Gesture(String name) {
      this.name = name;
    }

    public Gesture setLevel2(int level2) {
      this.level2 = level2;
      return this;
    }

    /**
     * This and the two methods below send nothing. In the AT Internet tracker, each one dispatches
     * a gesture hit of its own kind: touch, navigation or exit.
     */
    public void sendTouch() {
    }

    public void sendNavigation() {
    }

    public void sendExit() {
    }
  }

  public static class CustomVars {
    public CustomVar add(int varId, String value, CustomVar.CustomVarType type) {
      return new CustomVar(varId, value, type);
    }
  }

  public static class Publishers {
    public Publisher add(String campaignId) {
      return new Publisher(campaignId);
    }
  }

  public static class Campaigns {
    public void add(String campaignId) {
    }
  }

  public static class IdentifiedVisitor {
    public void set(String visitorId, int visitorCategory) {
    }

    public void unset() {
    }
  }
}
