/*
 * Looks up AnnounceDetailSellerView's header text, seller container and rating view by id and
 * assigns them to its fields; unbind clears the three fields and can run once.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class AnnounceDetailSellerView_ViewBinding implements Unbinder {

  private AnnounceDetailSellerView target;

  /**
   * Searches the view's own hierarchy, passing it as both target and source.
   */
  @UiThread
  public AnnounceDetailSellerView_ViewBinding(AnnounceDetailSellerView target) {
    this(target, target);
  }

  @UiThread
  public AnnounceDetailSellerView_ViewBinding(AnnounceDetailSellerView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerTextView'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.seller_container, "field 'container'", LinearLayout.class);
    target.ratingSellerDetailView = Utils.findRequiredViewAsType(source, R.id.sellerRatingView, "field 'ratingSellerDetailView'", RatingSellerDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceDetailSellerView target = this.target;
    // A second call fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.container = null;
    target.ratingSellerDetailView = null;
  }
}
