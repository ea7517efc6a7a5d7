/*
 * Looks up the title, answer and arrow views of a QuotationCriteriaViewItem, stores them in its
 * fields, and clears them on unbind. All three lookups are required, so a layout missing any of
 * these ids fails at binding time.
 */
package fr.evviro.lacentrale.ui.quotation.search.criteria;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class QuotationCriteriaViewItem_ViewBinding implements Unbinder {
  private QuotationCriteriaViewItem target;

  @UiThread
  public QuotationCriteriaViewItem_ViewBinding(QuotationCriteriaViewItem target) {
    // The row is its own source, since the views looked up here are its children.
    this(target, target);
  }

  @UiThread
  public QuotationCriteriaViewItem_ViewBinding(QuotationCriteriaViewItem target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.criteria_title, "field 'titleView'", TextView.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.criteria_answer1, "field 'answerView'", TextView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.criteria_arrow, "field 'arrowImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationCriteriaViewItem target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.answerView = null;
    target.arrowImageView = null;
  }
}
