/*
 * Saves the fragment's announce summary as a parcelable in the state bundle and reads it back on
 * restore. The key is built from the helper's class-name prefix. Restore does nothing when no
 * bundle is given.
 */
package fr.evviro.lacentrale.ui.quotation.search.blocks;

import android.os.Bundle;

import fr.evviro.lacentrale.core.announce.VehicleAnnounceSummary;

import icepick.Injector;

public class QuotationBlockFragment$$Icepick<T extends QuotationBlockFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.quotation.search.blocks.QuotationBlockFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // This field is restored before the parent injector's restore and saved after the parent's
    // save, so its entry sits beside whatever the parent writes.
    target.announceSummary = (VehicleAnnounceSummary) H.getParcelable(state, "announceSummary");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "announceSummary", target.announceSummary);
  }
}
