/*
 * Copies the detail fragment's saved fields into a Bundle and back. Each value is stored under its
 * field name, joined to the prefix held in H. The restore step reads the same keys that the save
 * step writes.
 */
package fr.evviro.lacentrale.ui.announce.detail;

import android.os.Bundle;

import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceSummary;
import fr.evviro.lacentrale.service.tracking.ATInternet;

import icepick.Injector;

// Generated code. Do not modify!
public class NewAnnounceDetailFragment$$Icepick<T extends fr.evviro.lacentrale.ui.announce.detail.NewAnnounceDetailFragment> extends Injector.Object<T> {
  /**
   * H puts its class-name prefix in front of every key, so these entries cannot clash with other
   * keys in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("fr.evviro.lacentrale.ui.announce.detail.NewAnnounceDetailFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // With no Bundle, as on a first creation, the fields keep their declared defaults, so the four
    // first*Click flags stay true.
    if (state == null) return;
    target.category = H.getString(state, "category");
    target.announceId = H.getString(state, "announceId");
    target.detail = (VehicleAnnounceDetail) H.getParcelable(state, "detail");
    target.from = (ATInternet.From) H.getSerializable(state, "from");
    target.announceSummary = (VehicleAnnounceSummary) H.getParcelable(state, "announceSummary");
    target.firstClick = H.getBoolean(state, "firstClick");
    target.firstCallClick = H.getBoolean(state, "firstCallClick");
    target.firstSendMailClick = H.getBoolean(state, "firstSendMailClick");
    target.firstDisplayClick = H.getBoolean(state, "firstDisplayClick");
    // The parent's fields are restored after this class's own fields, while save below writes the
    // parent's fields first; both directions read and write the same set of keys.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "category", target.category);
    H.putString(state, "announceId", target.announceId);
    H.putParcelable(state, "detail", target.detail);
    H.putSerializable(state, "from", target.from);
    H.putParcelable(state, "announceSummary", target.announceSummary);
    H.putBoolean(state, "firstClick", target.firstClick);
    H.putBoolean(state, "firstCallClick", target.firstCallClick);
    H.putBoolean(state, "firstSendMailClick", target.firstSendMailClick);
    H.putBoolean(state, "firstDisplayClick", target.firstDisplayClick);
  }
}
