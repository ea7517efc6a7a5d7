/*
 * ButterKnife binder for LabelView. The constructor finds the label and value text views by id in
 * the source view and stores them in the target's package-private fields, and unbind sets them
 * back to null. A missing or wrongly typed view makes the lookup throw, and unbind may run only
 * once.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class LabelView_ViewBinding implements Unbinder {
  private LabelView target;

  @UiThread
  public LabelView_ViewBinding(LabelView target) {
    this(target, target);
  }

  @UiThread
  public LabelView_ViewBinding(LabelView target, View source) {
    this.target = target;

    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'labelTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.item_value, "field 'valueTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTextView = null;
    target.valueTextView = null;
  }
}
