/*
 * Saves the listing fragment's @State fields into a Bundle and reads them back when the screen is
 * recreated. Each field is stored under its own name through H. save writes the same keys that
 * restore reads, and both methods also pass the Bundle to the parent injector.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import android.os.Bundle;

import icepick.Injector;

public class AnnounceListingFragment$$Icepick<T extends AnnounceListingFragment> extends Injector.Object<T> {
  /**
   * The helper carries this class's key prefix, so each key in save and restore goes through it
   * rather than being written directly to the Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.announce.listing.AnnounceListingFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep their declared initial
    // values (for example loading stays true and currentPage 0) and the parent restore is skipped.
    if (state == null) return;
    target.category = H.getParcelable(state, "category");
    target.vehicleVersion = H.getParcelable(state, "vehicleVersion");
    target.allAnnounceIds = H.getStringArrayList(state, "allAnnounceIds");
    target.currentPage = H.getInt(state, "currentPage");
    target.maxPage = H.getInt(state, "maxPage");
    target.loading = H.getBoolean(state, "loading");
    target.commercialModel = H.getString(state, "commercialModel");
    target.needRefresh = H.getBoolean(state, "needRefresh");
    target.needTracking = H.getBoolean(state, "needTracking");
    target.needRefreshFromSort = H.getBoolean(state, "needRefreshFromSort");
    target.shouldHideAlertCreation = H.getBoolean(state, "shouldHideAlertCreation");
    target.shouldHideSearchSave = H.getBoolean(state, "shouldHideSearchSave");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent state is written first, then this fragment's fields. Each key here must match the
    // key read in restore, or that field comes back with the Bundle default of 0, false or null.
    super.save(target, state);
    H.putParcelable(state, "category", target.category);
    H.putParcelable(state, "vehicleVersion", target.vehicleVersion);
    H.putStringArrayList(state, "allAnnounceIds", target.allAnnounceIds);
    H.putInt(state, "currentPage", target.currentPage);
    H.putInt(state, "maxPage", target.maxPage);
    H.putBoolean(state, "loading", target.loading);
    H.putString(state, "commercialModel", target.commercialModel);
    H.putBoolean(state, "needRefresh", target.needRefresh);
    H.putBoolean(state, "needTracking", target.needTracking);
    H.putBoolean(state, "needRefreshFromSort", target.needRefreshFromSort);
    H.putBoolean(state, "shouldHideAlertCreation", target.shouldHideAlertCreation);
    H.putBoolean(state, "shouldHideSearchSave", target.shouldHideSearchSave);
  }
}
