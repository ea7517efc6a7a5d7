/*
 * Saves the fragment's category, sort configuration and filter text into a Bundle and restores
 * them from it, so these survive the fragment being recreated. Keys are prefixed by this class's
 * name.
 */
package fr.evviro.lacentrale.ui.quotation.listing;

import android.os.Bundle;

import fr.evviro.common.core.sort.SortConfiguration;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;

import icepick.Injector;

public class QuotationListingFragment$$Icepick<T extends QuotationListingFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.quotation.listing.QuotationListingFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // With no saved state, the fields keep the values set during creation.
    if (state == null) return;
    target.category = (QuotationCategory) H.getParcelable(state, "category");
    target.sortConfiguration = (SortConfiguration) H.getParcelable(state, "sortConfiguration");
    target.filter = H.getString(state, "filter");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent class's state is written first and read last, so save and restore mirror each
    // other.
    super.save(target, state);
    H.putParcelable(state, "category", target.category);
    H.putParcelable(state, "sortConfiguration", target.sortConfiguration);
    H.putString(state, "filter", target.filter);
  }
}
