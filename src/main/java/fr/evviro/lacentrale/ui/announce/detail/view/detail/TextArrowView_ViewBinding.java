/*
 * Looks up the row's textView in the source view at construction and clears it in unbind, which
 * may run only once.
 */
package fr.evviro.lacentrale.ui.announce.detail.view.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

/**
 * Binds the text of the arrow row view.
 */
public class TextArrowView_ViewBinding implements Unbinder {
  private TextArrowView target;

  @UiThread
  public TextArrowView_ViewBinding(TextArrowView target) {
    // The view is its own source, so the lookup runs on the TextArrowView itself and its children.
    this(target, target);
  }

  @UiThread
  public TextArrowView_ViewBinding(TextArrowView target, View source) {
    this.target = target;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextArrowView target = this.target;
    // A second unbind throws, because target is set to null below on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
