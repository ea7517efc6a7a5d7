/*
 * Binds the header_text TextView to the header item's text field and clears it on unbind, which
 * may run only once.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

//@formatter:off
public class StringHeaderViewItem_ViewBinding implements Unbinder {
  private StringHeaderViewItem target;

  @UiThread
  public StringHeaderViewItem_ViewBinding(StringHeaderViewItem target) {
    // Searches within the header item itself.
    this(target, target);
  }

  @UiThread
  public StringHeaderViewItem_ViewBinding(StringHeaderViewItem target, View source) {
    this.target = target;

    // Throws if header_text is missing or is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StringHeaderViewItem target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
