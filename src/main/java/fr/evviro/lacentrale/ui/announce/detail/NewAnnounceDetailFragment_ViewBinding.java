/*
 * Connects the announce detail fragment to its inflated layout. The constructor looks up each
 * section by id, stores it in the matching fragment field, and wires the report view's click to
 * the fragment's reportAnnounce. unbind later clears those same fields and removes the listener.
 * The binding keeps the fragment and the report view so that unbind can undo this work. It must be
 * built before the fields are read, and unbound at most once.
 */
package fr.evviro.lacentrale.ui.announce.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailPhotoPagerView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailSellerView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailVehicleComplementsView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailVehicleEcoView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailVehicleInfoView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailVehicleOptionsView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailVehicleServicesView;
import fr.evviro.lacentrale.ui.announce.detail.view.NewAnnounceDetailHeaderView;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.IntentView;

/**
 * Binds the announce detail sections and sends the report click to reportAnnounce.
 */
public class NewAnnounceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private NewAnnounceDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed; none of the fragment's fields
   * points at the report view.
   */
  private View announceReportView;

  @UiThread
  public NewAnnounceDetailFragment_ViewBinding(final NewAnnounceDetailFragment target, View source) {
    this.target = target;

    // Temporary for the report view, which is bound to a click method rather than to a field.
    View view;
    // findRequired calls throw if the id is missing from the layout or the view has another type,
    // so layout mismatches fail at bind time.
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.details, "field 'detailsView'", ViewGroup.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ViewGroup.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ViewGroup.class);
    target.newAnnounceDetailHeaderView = Utils.findRequiredViewAsType(source, R.id.announce_header_view, "field 'newAnnounceDetailHeaderView'", NewAnnounceDetailHeaderView.class);
    target.mailButton = Utils.findRequiredViewAsType(source, R.id.mail_button, "field 'mailButton'", LinearLayout.class);
    target.phoneButton = Utils.findRequiredViewAsType(source, R.id.phone_button, "field 'phoneButton'", LinearLayout.class);
    target.mapButton = Utils.findRequiredViewAsType(source, R.id.map_button, "field 'mapButton'", LinearLayout.class);
    target.announceDetailPhotoPagerView = Utils.findRequiredViewAsType(source, R.id.announce_photo_pager, "field 'announceDetailPhotoPagerView'", AnnounceDetailPhotoPagerView.class);
    target.announceDetailVehicleInfoView = Utils.findRequiredViewAsType(source, R.id.announce_vehicle_info, "field 'announceDetailVehicleInfoView'", AnnounceDetailVehicleInfoView.class);
    target.announceDetailVehicleEcoView = Utils.findRequiredViewAsType(source, R.id.announce_vehicle_eco, "field 'announceDetailVehicleEcoView'", AnnounceDetailVehicleEcoView.class);
    target.announceDetailVehicleServicesView = Utils.findRequiredViewAsType(source, R.id.announce_vehicle_services, "field 'announceDetailVehicleServicesView'", AnnounceDetailVehicleServicesView.class);
    target.announceDetailVehicleOptionsView = Utils.findRequiredViewAsType(source, R.id.announce_vehicle_options, "field 'announceDetailVehicleOptionsView'", AnnounceDetailVehicleOptionsView.class);
    target.announceDetailVehicleComplementsView = Utils.findRequiredViewAsType(source, R.id.announce_vehicle_complements, "field 'announceDetailVehicleComplementsView'", AnnounceDetailVehicleComplementsView.class);
    target.technicalSheetViewContainer = Utils.findRequiredViewAsType(source, R.id.vehicle_technical_sheet, "field 'technicalSheetViewContainer'", ViewGroup.class);
    // technicalSheetView is looked up by R.id.announce_detail_action, not by an id named after the
    // field.
    target.technicalSheetView = Utils.findRequiredViewAsType(source, R.id.announce_detail_action, "field 'technicalSheetView'", IntentView.class);
    target.actionButtons = Utils.findRequiredViewAsType(source, R.id.action_buttons, "field 'actionButtons'", LinearLayout.class);
    target.announceDetailSellerView = Utils.findRequiredViewAsType(source, R.id.announce_seller, "field 'announceDetailSellerView'", AnnounceDetailSellerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.details_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.refTextView = Utils.findRequiredViewAsType(source, R.id.refTextView, "field 'refTextView'", TextView.class);
    // publishLayout is typed only as View, so any view type with that id is accepted.
    target.publishLayout = Utils.findRequiredViewAsType(source, R.id.publishLayout, "field 'publishLayout'", View.class);
    target.publishTextView = Utils.findRequiredViewAsType(source, R.id.publishTextView, "field 'publishTextView'", TextView.class);
    target.showCaseContainer = Utils.findRequiredViewAsType(source, R.id.showCaseContainer, "field 'showCaseContainer'", LinearLayout.class);
    // The description names the method, so a missing announce_report id reports method
    // 'reportAnnounce' in its error.
    view = Utils.findRequiredView(source, R.id.announce_report, "method 'reportAnnounce'");
    announceReportView = view;
    // DebouncingOnClickListener ignores clicks that come in right after one it has passed on, so a
    // quick double tap calls reportAnnounce only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, so the listener keeps the
        // fragment even after unbind nulls this.target. Clearing the listener in unbind is what
        // drops that reference.
        target.reportAnnounce();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAnnounceDetailFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so the guard above already holds if anything below
    // throws.
    this.target = null;

    // Nulls the same 22 fields the constructor set, so the fragment holds no view references once
    // its view is gone.
    target.detailsView = null;
    target.errorView = null;
    target.loadingView = null;
    target.newAnnounceDetailHeaderView = null;
    target.mailButton = null;
    target.phoneButton = null;
    target.mapButton = null;
    target.announceDetailPhotoPagerView = null;
    target.announceDetailVehicleInfoView = null;
    target.announceDetailVehicleEcoView = null;
    target.announceDetailVehicleServicesView = null;
    target.announceDetailVehicleOptionsView = null;
    target.announceDetailVehicleComplementsView = null;
    target.technicalSheetViewContainer = null;
    target.technicalSheetView = null;
    target.actionButtons = null;
    target.announceDetailSellerView = null;
    target.scrollView = null;
    target.refTextView = null;
    target.publishLayout = null;
    target.publishTextView = null;
    target.showCaseContainer = null;

    // announceReportView is never null here, because the constructor set it and the guard above
    // stops a second pass.
    announceReportView.setOnClickListener(null);
    announceReportView = null;
  }
}
