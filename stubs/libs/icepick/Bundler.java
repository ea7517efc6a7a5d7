/*
 * Stand-in for the Icepick runtime's Bundler (frankiesardo:icepick, not served by Maven Central /
 * Google's Maven): the custom (de)serializer type @State may name; the app names none.
 */
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
  void put(String key, T value, Bundle bundle);

  T get(String key, Bundle bundle);
}
