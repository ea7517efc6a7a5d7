/*
 * Connects an AnnounceListingFragment to its layout through ButterKnife. The constructor looks up
 * the list, the loading panel, the empty-result panel and two buttons inside a source view, stores
 * them in the fragment's fields, and wires the buttons to the fragment's save-search and
 * create-alert handlers. unbind reverses all of this and may be called only once.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class AnnounceListingFragment_ViewBinding implements Unbinder {
  private AnnounceListingFragment target;

  /**
   * Kept so unbind can remove the save-search button's click listener; the button below is kept
   * for the same reason.
   */
  private View view2131296515;

  private View view2131296518;

  @UiThread
  public AnnounceListingFragment_ViewBinding(final AnnounceListingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has a different
    // type, so the layout must contain all five views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.announce_list, "field 'listView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_panel, "field 'loadingView'", RelativeLayout.class);
    target.noResultView = Utils.findRequiredViewAsType(source, R.id.no_result_view, "field 'noResultView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save_research_button, "field 'saveResearchButton' and method 'onSaveResearch'");
    target.saveResearchButton = Utils.castView(view, R.id.save_research_button, "field 'saveResearchButton'", LinearLayout.class);
    view2131296515 = view;
    // The debouncing listener drops taps that come too close together, so a rapid double tap
    // reaches onSaveResearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveResearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_alert_button, "field 'createAlertButton' and method 'onCreateAlert'");
    target.createAlertButton = Utils.castView(view, R.id.create_alert_button, "field 'createAlertButton'", LinearLayout.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAlert();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceListingFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadingView = null;
    target.noResultView = null;
    target.saveResearchButton = null;
    target.createAlertButton = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, so the buttons
    // no longer keep it reachable.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
