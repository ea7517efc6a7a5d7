/*
 * ButterKnife binder that fills IntentView's three child-view fields from a source view and clears
 * them again. ButterKnife.bind(this) in onFinishInflate reaches the one-argument constructor,
 * which uses the target as its own source. Each lookup throws, naming the field, if the id is
 * absent or the view has another type.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class IntentView_ViewBinding implements Unbinder {
  private IntentView target;

  @UiThread
  public IntentView_ViewBinding(IntentView target) {
    this(target, target);
  }

  @UiThread
  public IntentView_ViewBinding(IntentView target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'iconImageView'", ImageView.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.item_action, "field 'actionTextView'", TextView.class);
    target.actionDetailTextView = Utils.findRequiredViewAsType(source, R.id.item_action_detail, "field 'actionDetailTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntentView target = this.target;
    // Clearing target first makes this guard reject any second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.actionTextView = null;
    target.actionDetailTextView = null;
  }
}
