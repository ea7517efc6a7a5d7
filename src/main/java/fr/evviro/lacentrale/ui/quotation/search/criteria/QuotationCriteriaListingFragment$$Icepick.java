/*
 * Saves the fragment's category as a parcelable in the state bundle and reads it back on restore.
 * Restore is skipped entirely when the bundle is null. This class handles its own field before the
 * parent restore and after the parent save.
 */
package fr.evviro.lacentrale.ui.quotation.search.criteria;

import android.os.Bundle;

import fr.evviro.lacentrale.core.quotation.QuotationCategory;

import icepick.Injector;

public class QuotationCriteriaListingFragment$$Icepick<T extends QuotationCriteriaListingFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaListingFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.category = (QuotationCategory) H.getParcelable(state, "category");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "category", target.category);
  }
}
