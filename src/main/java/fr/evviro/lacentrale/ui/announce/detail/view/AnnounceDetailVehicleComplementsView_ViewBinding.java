/*
 * Binds AnnounceDetailVehicleComplementsView's fields to its layout: a technical info container,
 * three text views for length, width and height, and a progress container. Each lookup throws if
 * an id is absent or the view has the wrong type. unbind nulls the same five fields and can run
 * only once.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public final class AnnounceDetailVehicleComplementsView_ViewBinding implements Unbinder {
  private AnnounceDetailVehicleComplementsView target;

  /**
   * Uses the view as its own search root.
   */
  @UiThread
  public AnnounceDetailVehicleComplementsView_ViewBinding(
      AnnounceDetailVehicleComplementsView target) {
    this(target, target);
  }

  @UiThread
  public AnnounceDetailVehicleComplementsView_ViewBinding(
      AnnounceDetailVehicleComplementsView target, View source) {
    this.target = target;

    // The quoted field names only feed the exception message when a lookup fails.
    target.techInfoContainer = Utils.findRequiredViewAsType(source, R.id.announce_vehicle_complements_info_container, "field 'techInfoContainer'", ViewGroup.class);
    target.lengthText = Utils.findRequiredViewAsType(source, R.id.announce_vehicle_complements_length, "field 'lengthText'", TextView.class);
    target.widthText = Utils.findRequiredViewAsType(source, R.id.announce_vehicle_complements_width, "field 'widthText'", TextView.class);
    target.heightText = Utils.findRequiredViewAsType(source, R.id.announce_vehicle_complements_height, "field 'heightText'", TextView.class);
    // Typed as LinearLayout, so the view with this id in the layout must be one.
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnnounceDetailVehicleComplementsView target = this.target;
    // target is cleared before the fields, so a repeat call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.techInfoContainer = null;
    target.lengthText = null;
    target.widthText = null;
    target.heightText = null;
    target.progressContainer = null;
  }
}
