/*
 * Stand-in for the Icepick runtime's Injector (frankiesardo:icepick, not served by Maven Central /
 * Google's Maven): the base the generated "$$Icepick" classes extend, and the Helper they write
 * and read Bundle entries with, each key prefixed with the injector's own name.
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class Injector {

  /** Saves and restores the @State fields of one class; the base saves nothing. */
  public static class Object<T> extends Injector {
    public void restore(T target, Bundle state) {
    }

    public void save(T target, Bundle state) {
    }
  }

  public static class Helper {
    private final String baseKey;

    public Helper(String baseKey) {
      this.baseKey = baseKey;
    }

    private String key(String key) {
      return baseKey + key;
    }

    public boolean getBoolean(Bundle state, String key) {
      return state.getBoolean(key(key));
    }

    public void putBoolean(Bundle state, String key, boolean value) {
      state.putBoolean(key(key), value);
    }

    public int getInt(Bundle state, String key) {
      return state.getInt(key(key));
    }

    public void putInt(Bundle state, String key, int value) {
      state.putInt(key(key), value);
    }

    public String getString(Bundle state, String key) {
      return state.getString(key(key));
    }

    public void putString(Bundle state, String key, String value) {
      state.putString(key(key), value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T getParcelable(Bundle state, String key) {
      return (T) state.getParcelable(key(key));
    }

    public void putParcelable(Bundle state, String key, Parcelable value) {
      state.putParcelable(key(key), value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getSerializable(Bundle state, String key) {
      return (T) state.getSerializable(key(key));
    }

    public void putSerializable(Bundle state, String key, Serializable value) {
      state.putSerializable(key(key), value);
    }

    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle state, String key) {
      return state.getParcelableArrayList(key(key));
    }

    public void putParcelableArrayList(Bundle state, String key, ArrayList<? extends Parcelable> value) {
      state.putParcelableArrayList(key(key), value);
    }

    public ArrayList<String> getStringArrayList(Bundle state, String key) {
      return state.getStringArrayList(key(key));
    }

    public void putStringArrayList(Bundle state, String key, ArrayList<String> value) {
      state.putStringArrayList(key(key), value);
    }
  }
}
