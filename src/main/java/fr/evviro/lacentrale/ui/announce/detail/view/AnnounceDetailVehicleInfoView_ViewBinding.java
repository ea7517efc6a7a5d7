/*
 * Wires the annotated fields of AnnounceDetailVehicleInfoView. The constructor looks up each
 * required view by id under source and reads the tablet flag, the warranty colour and two pixel
 * dimensions from resources. unbind clears the view references. The one-argument constructor uses
 * the view itself as the search root.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class AnnounceDetailVehicleInfoView_ViewBinding implements Unbinder {

    private AnnounceDetailVehicleInfoView target;

    @UiThread
    public AnnounceDetailVehicleInfoView_ViewBinding(AnnounceDetailVehicleInfoView target) {
        this(target, target);
    }

    @UiThread
    public AnnounceDetailVehicleInfoView_ViewBinding(AnnounceDetailVehicleInfoView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is absent or has another
        // type, so the layout must contain all five ids.
        target.versionTitle = Utils.findRequiredViewAsType(source, R.id.version_title, "field 'versionTitle'", TextView.class);
        target.keysSubContainer1 = Utils.findRequiredViewAsType(source, R.id.keys_sub_container_1, "field 'keysSubContainer1'", LinearLayout.class);
        target.valuesSubContainer1 = Utils.findRequiredViewAsType(source, R.id.values_sub_container_1, "field 'valuesSubContainer1'", LinearLayout.class);
        target.keysSubContainer2 = Utils.findRequiredViewAsType(source, R.id.keys_sub_container_2, "field 'keysSubContainer2'", LinearLayout.class);
        target.valuesSubContainer2 = Utils.findRequiredViewAsType(source, R.id.values_sub_container_2, "field 'valuesSubContainer2'", LinearLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.isTablet = res.getBoolean(R.bool.is_tablet);
        target.warrantyColor = ContextCompat.getColor(context, R.color.announce_detail_warranty);
        // getDimensionPixelSize converts the dimension to a whole number of pixels.
        target.infoHeight = res.getDimensionPixelSize(R.dimen.announce_detail_vehicle_info_height);
        target.infoMargin = res.getDimensionPixelSize(R.dimen.announce_detail_vehicle_info_margin);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnounceDetailVehicleInfoView target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the boolean, colour and dimensions stay on the target.
        target.versionTitle = null;
        target.keysSubContainer1 = null;
        target.valuesSubContainer1 = null;
        target.keysSubContainer2 = null;
        target.valuesSubContainer2 = null;
    }
}
