/*
 * Copies the fragment's category, display-all and refresh flags, loaded criteria list and announce
 * ids into a saved-state Bundle and back, through a helper that prefixes each key with this
 * class's full name. save writes the parent class's state first and then these five fields, and
 * restore reads the same keys, so any field added later must use the same key name in both
 * methods.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.os.Bundle;

import fr.evviro.common.core.criteria.Category;

import icepick.Injector;

public class CriteriaListingFragment$$Icepick<T extends CriteriaListingFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.announce.search.criteria.CriteriaListingFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so every field keeps its initial value, for
    // example needRefresh stays true.
    if (state == null) {
      return;
    }
    target.category = (Category) H.getParcelable(state, "category");
    target.displayAll = H.getBoolean(state, "displayAll");
    target.needRefresh = H.getBoolean(state, "needRefresh");
    target.criterias = H.getParcelableArrayList(state, "criterias");
    target.announceIds = H.getStringArrayList(state, "announceIds");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "category", target.category);
    H.putBoolean(state, "displayAll", target.displayAll);
    H.putBoolean(state, "needRefresh", target.needRefresh);
    H.putParcelableArrayList(state, "criterias", target.criterias);
    H.putStringArrayList(state, "announceIds", target.announceIds);
  }
}
