/*
 * Saves and restores the activity's mAdvertisementWasDisplayed flag in a Bundle under that field's
 * name.
 */
package fr.evviro.lacentrale.ui.announce.search;

import android.os.Bundle;

import icepick.Injector;

public class AnnounceSearchActivity$$Icepick<T extends AnnounceSearchActivity>
    extends Injector.Object<T> {
  private static final Injector.Helper H =
      new Injector.Helper("fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity$$Icepick.");

  @Override public void restore(final T target, Bundle state) {
    // A null state means there is nothing to restore, so the flag keeps its initializer value,
    // false.
    if (state == null) return;
    target.mAdvertisementWasDisplayed = H.getBoolean(state, "mAdvertisementWasDisplayed");
    // The subclass field is read before delegating to super.restore, while save calls super first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "mAdvertisementWasDisplayed", target.mAdvertisementWasDisplayed);
  }
}
