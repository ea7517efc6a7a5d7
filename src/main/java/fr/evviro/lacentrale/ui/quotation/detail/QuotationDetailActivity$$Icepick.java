/*
 * Copies the activity's five @State fields to and from a Bundle. save writes category,
 * vehicleCategory, vehicleAnnounceDetail, quotationVersion and mileage under fixed keys, and
 * restore reads them back under the same keys, casting the parcelables to their field types, with
 * both going through one shared Helper.
 */
package fr.evviro.lacentrale.ui.quotation.detail;

import android.os.Bundle;

import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;

import icepick.Injector;

public class QuotationDetailActivity$$Icepick<T extends QuotationDetailActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.quotation.detail.QuotationDetailActivity$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null Bundle, as on a first launch, leaves every field untouched and also skips the parent
    // restore.
    if (state == null) return;
    target.category = (QuotationCategory) H.getParcelable(state, "category");
    target.vehicleCategory = H.getString(state, "vehicleCategory");
    target.vehicleAnnounceDetail = (VehicleAnnounceDetail) H.getParcelable(state, "vehicleAnnounceDetail");
    target.quotationVersion = (QuotationVersion) H.getParcelable(state, "quotationVersion");
    target.mileage = H.getString(state, "mileage");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "category", target.category);
    H.putString(state, "vehicleCategory", target.vehicleCategory);
    H.putParcelable(state, "vehicleAnnounceDetail", target.vehicleAnnounceDetail);
    H.putParcelable(state, "quotationVersion", target.quotationVersion);
    H.putString(state, "mileage", target.mileage);
  }
}
