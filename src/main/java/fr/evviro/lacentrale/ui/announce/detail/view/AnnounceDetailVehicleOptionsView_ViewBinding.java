/*
 * Binds the two column containers of AnnounceDetailVehicleOptionsView by id, and both are
 * required. unbind clears them and throws IllegalStateException if called a second time.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class AnnounceDetailVehicleOptionsView_ViewBinding implements Unbinder {

    private AnnounceDetailVehicleOptionsView target;

    @UiThread
    public AnnounceDetailVehicleOptionsView_ViewBinding(AnnounceDetailVehicleOptionsView target) {
        this(target, target);
    }

    @UiThread
    public AnnounceDetailVehicleOptionsView_ViewBinding(AnnounceDetailVehicleOptionsView target, View source) {
        this.target = target;
        // Both ids must be present in the inflated layout, or the lookup throws.
        target.subContainer1 = Utils.findRequiredViewAsType(source, R.id.sub_container_1, "field 'subContainer1'", LinearLayout.class);
        target.subContainer2 = Utils.findRequiredViewAsType(source, R.id.sub_container_2, "field 'subContainer2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnounceDetailVehicleOptionsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subContainer1 = null;
        target.subContainer2 = null;
    }
}
