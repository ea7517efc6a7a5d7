/*
 * Wires an AnnounceDetailVehicleServicesView to its three LinearLayout containers by looking them
 * up by id under a source view, and clears them again on unbind. The first container must exist in
 * the layout. The other two may be absent and are then left null.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class AnnounceDetailVehicleServicesView_ViewBinding implements Unbinder {
  private AnnounceDetailVehicleServicesView target;

  @UiThread
  public AnnounceDetailVehicleServicesView_ViewBinding(AnnounceDetailVehicleServicesView target) {
    // The one-argument form uses the target itself as the root, so the ids are searched within its
    // own hierarchy.
    this(target, target);
  }

  @UiThread
  public AnnounceDetailVehicleServicesView_ViewBinding(AnnounceDetailVehicleServicesView target,
      View source) {
    this.target = target;

    target.subContainer1 = Utils.findRequiredViewAsType(source, R.id.sub_container_1, "field 'subContainer1'", LinearLayout.class);
    // findOptionalViewAsType tolerates a missing id and stores null, so code reading subContainer2
    // or subContainer3 must allow null.
    target.subContainer2 = Utils.findOptionalViewAsType(source, R.id.sub_container_2, "field 'subContainer2'", LinearLayout.class);
    target.subContainer3 = Utils.findOptionalViewAsType(source, R.id.sub_container_3, "field 'subContainer3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceDetailVehicleServicesView target = this.target;
    // unbind works once per binding object. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subContainer1 = null;
    target.subContainer2 = null;
    target.subContainer3 = null;
  }
}
