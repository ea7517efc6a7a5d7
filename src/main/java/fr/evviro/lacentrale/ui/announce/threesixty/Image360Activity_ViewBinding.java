/*
 * Connects an Image360Activity to its layout: the constructor writes four view fields into the
 * activity and attaches a click listener to each button, and unbind reverses both. It keeps the
 * activity and the two button views so that unbind can still reach them after the activity's
 * fields are cleared.
 */
package fr.evviro.lacentrale.ui.announce.threesixty;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.view.VehicleExteriorView;
import fr.evviro.lacentrale.ui.view.VehicleInteriorView;

/**
 * Binds the exterior and interior 360 degree views and sends the two button clicks to their
 * handlers.
 */
public final class Image360Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses it to detect a second call.
   */
  private Image360Activity target;

  /**
   * Kept apart from the activity's button fields so that unbind can still remove the listener
   * after nulling those fields.
   */
  private View outsideButtonView;

  private View insideButtonView;

  @UiThread
  public Image360Activity_ViewBinding(Image360Activity target) {
    // Searching the decor view means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Image360Activity_ViewBinding(final Image360Activity target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw if the id is missing from the layout or the view has another type,
    // so layout mismatches fail at bind time.
    target.vehicleExteriorView = Utils.findRequiredViewAsType(source, R.id.vehicle_exterior_view, "field 'vehicleExteriorView'", VehicleExteriorView.class);
    target.vehicleInteriorView = Utils.findRequiredViewAsType(source, R.id.vehicle_interior_view, "field 'vehicleInteriorView'", VehicleInteriorView.class);
    // The view is found once as a View and then cast, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.outside_button, "field 'outsideButton' and method 'onOutsideClick'");
    target.outsideButton = Utils.castView(view, R.id.outside_button, "field 'outsideButton'", FloatingActionButton.class);
    outsideButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutsideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.inside_button, "field 'insideButton' and method 'onInsideClick'");
    target.insideButton = Utils.castView(view, R.id.inside_button, "field 'insideButton'", FloatingActionButton.class);
    insideButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsideClick();
      }
    });
  }

  @Override
  public void unbind() {
    Image360Activity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound even if a later step throws.
    this.target = null;

    target.vehicleExteriorView = null;
    target.vehicleInteriorView = null;
    target.outsideButton = null;
    target.insideButton = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    outsideButtonView.setOnClickListener(null);
    outsideButtonView = null;
    insideButtonView.setOnClickListener(null);
    insideButtonView = null;
  }
}
