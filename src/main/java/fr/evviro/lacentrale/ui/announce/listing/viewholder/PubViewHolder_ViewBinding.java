/*
 * Sets PubViewHolder's single container field from the row's view when ButterKnife.bind runs, and
 * unbind sets it back to null.
 */
package fr.evviro.lacentrale.ui.announce.listing.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class PubViewHolder_ViewBinding implements Unbinder {
    private PubViewHolder target;

    @UiThread
    public PubViewHolder_ViewBinding(PubViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout lacks item_view_pub_container or that view is
        // not a FrameLayout.
        target.itemViewPubContainer = Utils.findRequiredViewAsType(source, R.id.item_view_pub_container, "field 'itemViewPubContainer'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PubViewHolder target = this.target;
        // A repeated unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemViewPubContainer = null;
    }
}
