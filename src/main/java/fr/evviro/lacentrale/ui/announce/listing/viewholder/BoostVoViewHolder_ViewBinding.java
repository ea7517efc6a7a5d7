/*
 * Connects the BoostVoViewHolder's view fields to the row's views and disconnects them again. The
 * constructor looks up each id in the source view and assigns the result to the matching field,
 * and unbind clears all of them. ButterKnife.bind in the holder's constructor is what reaches this
 * constructor, so every field is set before bindView runs.
 */
package fr.evviro.lacentrale.ui.announce.listing.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class BoostVoViewHolder_ViewBinding implements Unbinder {
    private BoostVoViewHolder target;

    @UiThread
    public BoostVoViewHolder_ViewBinding(BoostVoViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent from source or the view
        // is not of the requested class, and the quoted field name goes into that message.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
        target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
        target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
        target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.showcase = Utils.findRequiredViewAsType(source, R.id.showcase, "field 'showcase'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.garagescoreViewGroup = Utils.findRequiredViewAsType(source, R.id.garagescore_view_group, "field 'garagescoreViewGroup'", ViewGroup.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingStars, "field 'ratingBar'", RatingBar.class);
        target.ratingComment = Utils.findRequiredViewAsType(source, R.id.ratingComment, "field 'ratingComment'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BoostVoViewHolder target = this.target;
        // A second unbind is rejected, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets the check above catch repeated calls, and nulling the fields
        // below releases the views.
        this.target = null;

        target.header = null;
        target.proName = null;
        target.brand = null;
        target.model = null;
        target.price = null;
        target.image = null;
        target.showcase = null;
        target.distance = null;
        target.garagescoreViewGroup = null;
        target.ratingBar = null;
        target.ratingComment = null;
    }
}
