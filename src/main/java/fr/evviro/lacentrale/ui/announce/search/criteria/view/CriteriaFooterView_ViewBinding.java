/*
 * Looks up the footer's text view and arrow view, each required and checked for its exact type,
 * and clears them on unbind, which may run only once.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

//@formatter:off
public class CriteriaFooterView_ViewBinding implements Unbinder {
  private CriteriaFooterView target;

  @UiThread
  public CriteriaFooterView_ViewBinding(CriteriaFooterView target) {
    // Uses the footer itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CriteriaFooterView_ViewBinding(CriteriaFooterView target, View source) {
    this.target = target;

    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.more_items, "field 'moreTextView'", TextView.class);
    // Throws if more_arrow is missing or is not an ImageView.
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.more_arrow, "field 'arrowImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CriteriaFooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeated unbind fail with IllegalStateException instead
    // of clearing the fields again.
    this.target = null;

    target.moreTextView = null;
    target.arrowImageView = null;
  }
}
