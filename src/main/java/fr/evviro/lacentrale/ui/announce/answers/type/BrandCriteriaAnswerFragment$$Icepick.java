/*
 * Saves and restores the fragment's brand rows and its catch-all brand in a Bundle, under keys
 * prefixed by this class's name. A null Bundle restores nothing. These fields are written after
 * the parent's state and read before the parent restores.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import fr.evviro.common.core.brand.Brand;

import icepick.Injector;

public class BrandCriteriaAnswerFragment$$Icepick<T extends BrandCriteriaAnswerFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.announce.answers.type.BrandCriteriaAnswerFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.selectableBrands = H.getParcelableArrayList(state, "selectableBrands");
    target.allBrand = (Brand) H.getParcelable(state, "allBrand");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "selectableBrands", target.selectableBrands);
    H.putParcelable(state, "allBrand", target.allBrand);
  }
}
