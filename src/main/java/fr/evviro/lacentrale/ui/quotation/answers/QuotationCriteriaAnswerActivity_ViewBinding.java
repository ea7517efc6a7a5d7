/*
 * Binds the activity's toolbar field to the toolBar view, and clears that field again on unbind.
 */
package fr.evviro.lacentrale.ui.quotation.answers;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class QuotationCriteriaAnswerActivity_ViewBinding implements Unbinder {
  private QuotationCriteriaAnswerActivity target;

  @UiThread
  public QuotationCriteriaAnswerActivity_ViewBinding(QuotationCriteriaAnswerActivity target) {
    // With no explicit root, the lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotationCriteriaAnswerActivity_ViewBinding(QuotationCriteriaAnswerActivity target,
      View source) {
    this.target = target;

    // Throws if toolBar is missing from the hierarchy or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationCriteriaAnswerActivity target = this.target;
    // target is cleared before the field, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
