/*
 * Assigns the PropulseViewHolder's seven view fields from the row's views and clears them again.
 * The constructor looks up each id in the source view, and unbind sets every field to null. Unlike
 * the other bindings shown, this class is final, so no subclass can extend unbind.
 */
package fr.evviro.lacentrale.ui.announce.listing.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public final class PropulseViewHolder_ViewBinding implements Unbinder {
  private PropulseViewHolder target;

  @UiThread
  public PropulseViewHolder_ViewBinding(PropulseViewHolder target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException if an id is missing from source or its view has
    // another class, so the holder's layout must contain all seven ids.
    target.proName = Utils.findRequiredViewAsType(source, R.id.propulse_pro_name, "field 'proName'", TextView.class);
    target.proStartName = Utils.findRequiredViewAsType(source, R.id.propulse_pro_start_date, "field 'proStartName'", TextView.class);
    target.propulseButton = Utils.findRequiredViewAsType(source, R.id.propulse_button, "field 'propulseButton'", TextView.class);
    target.proShowroomImage = Utils.findRequiredViewAsType(source, R.id.propulse_showroom_image, "field 'proShowroomImage'", ImageView.class);
    target.garagescoreViewGroup = Utils.findRequiredViewAsType(source, R.id.garagescore_view_group, "field 'garagescoreViewGroup'", ViewGroup.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingStars, "field 'ratingBar'", RatingBar.class);
    target.ratingComment = Utils.findRequiredViewAsType(source, R.id.ratingComment, "field 'ratingComment'", TextView.class);
  }

  @Override
  public void unbind() {
    PropulseViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proName = null;
    target.proStartName = null;
    target.propulseButton = null;
    target.proShowroomImage = null;
    target.garagescoreViewGroup = null;
    target.ratingBar = null;
    target.ratingComment = null;
  }
}
