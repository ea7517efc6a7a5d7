/*
 * ButterKnife binder for OptionView. It assigns the category-name and option-list text views to
 * the target's name and value fields, and unbind clears them. A lookup throws when a view id is
 * missing or the view has another type, and a second unbind throws IllegalStateException.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class OptionView_ViewBinding implements Unbinder {
  private OptionView target;

  @UiThread
  public OptionView_ViewBinding(OptionView target) {
    this(target, target);
  }

  @UiThread
  public OptionView_ViewBinding(OptionView target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_option_name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.item_option_values, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
  }
}
