/*
 * Wires SaveSearchDialog's views and click handlers to the inflated layout, and undoes that wiring
 * on unbind. The one-argument constructor looks views up from the dialog window's decor view, so
 * it works only after the content view is set.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public class SaveSearchDialog_ViewBinding implements Unbinder {
  private SaveSearchDialog target;

  /**
   * Holds the validate button so unbind can remove its listener.
   */
  private View view2131296525;

  /**
   * Holds the cancel button for the same reason.
   */
  private View view2131296520;

  @UiThread
  public SaveSearchDialog_ViewBinding(SaveSearchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveSearchDialog_ViewBinding(final SaveSearchDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once instead of leaving the field null.
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.dialog_save_search_text_container, "field 'textContainer'", TextView.class);
    target.enableNotificationsSwitch = Utils.findRequiredViewAsType(source, R.id.dialog_save_search_enable_notifications, "field 'enableNotificationsSwitch'", SwitchCompat.class);
    target.notificationContainer = Utils.findRequiredViewAsType(source, R.id.dialog_save_search_notification_container, "field 'notificationContainer'", ViewGroup.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.dialog_save_search_more_text, "field 'textMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_save_search_validate, "method 'buttonValidate'");
    view2131296525 = view;
    // The debouncing listener drops clicks that come too soon after an accepted one, so a double
    // tap does not post the save events twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonValidate();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_save_search_cancel, "method 'buttonCancel'");
    view2131296520 = view;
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
    SaveSearchDialog target = this.target;
    // A second unbind throws, so the owner must call it only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContainer = null;
    target.enableNotificationsSwitch = null;
    target.notificationContainer = null;
    target.textMore = null;

    // Clearing the listeners drops the anonymous classes' hold on the dialog.
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
