/*
 * Saves and restores the fragment's typeCategory as a Parcelable in a state Bundle, through the
 * helper H under the name "typeCategory", so the chosen category type is kept when the fragment is
 * recreated.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.os.Bundle;

import fr.evviro.common.core.criteria.TypeCategory;

import icepick.Injector;

public class SubCategoriesListingFragment$$Icepick<T extends SubCategoriesListingFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.announce.search.criteria.SubCategoriesListingFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the field keeps its current value.
    if (state == null) return;
    target.typeCategory = (TypeCategory) H.getParcelable(state, "typeCategory");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "typeCategory", target.typeCategory);
  }
}
