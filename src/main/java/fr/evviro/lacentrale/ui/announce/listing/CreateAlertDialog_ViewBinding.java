/*
 * Binds a CreateAlertDialog's two text views and attaches its validate and cancel buttons to
 * buttonValidate and buttonCancel through debounced click listeners. unbind clears all of this and
 * may run only once.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class CreateAlertDialog_ViewBinding implements Unbinder {
  private CreateAlertDialog target;

  private View view2131296517;

  private View view2131296514;

  /**
   * Uses the dialog window's decor view as the root for lookups, so the dialog's content must
   * already be set for the required views to be found.
   */
  @UiThread
  public CreateAlertDialog_ViewBinding(CreateAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAlertDialog_ViewBinding(final CreateAlertDialog target, View source) {
    this.target = target;

    View view;
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.dialog_create_alert_text_container, "field 'textContainer'", TextView.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.dialog_create_alert_more_text, "field 'textMore'", TextView.class);
    // The two buttons are kept only in this class, because the dialog has methods bound to them
    // but no fields for them.
    view = Utils.findRequiredView(source, R.id.dialog_create_alert_validate, "method 'buttonValidate'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonValidate();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_create_alert_cancel, "method 'buttonCancel'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContainer = null;
    target.textMore = null;

    // Detaching the listeners drops their references to the dialog; a second unbind throws at the
    // null check above instead.
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
