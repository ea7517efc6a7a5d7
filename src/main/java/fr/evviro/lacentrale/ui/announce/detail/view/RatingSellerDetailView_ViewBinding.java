/*
 * Looks up RatingSellerDetailView's four child views by id under a source view, stores them into
 * its fields, and clears those fields on unbind. All four lookups are required. A layout that
 * lacks any of these ids, or holds one of them with a different view type, fails when it is bound.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class RatingSellerDetailView_ViewBinding implements Unbinder {
  private RatingSellerDetailView target;

  @UiThread
  public RatingSellerDetailView_ViewBinding(RatingSellerDetailView target) {
    this(target, target);
  }

  @UiThread
  public RatingSellerDetailView_ViewBinding(RatingSellerDetailView target, View source) {
    this.target = target;

    target.rateResultTextView = Utils.findRequiredViewAsType(source, R.id.rateResult, "field 'rateResultTextView'", TextView.class);
    // The ratingContent view must itself be a RatingSellerDetailView. A view of any other class
    // fails the type check here.
    target.ratingSellerDetailView = Utils.findRequiredViewAsType(source, R.id.ratingContent, "field 'ratingSellerDetailView'", RatingSellerDetailView.class);
    target.ratingCommentTextView = Utils.findRequiredViewAsType(source, R.id.ratingComment, "field 'ratingCommentTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingStars, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingSellerDetailView target = this.target;
    // Checking target makes unbind one-shot, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateResultTextView = null;
    target.ratingSellerDetailView = null;
    target.ratingCommentTextView = null;
    target.ratingBar = null;
  }
}
