/*
 * Wires a DisconnectDialog's confirm and cancel buttons to its click handlers through ButterKnife.
 * It keeps both views so unbind can remove their listeners later. A constructor must run before
 * unbind, and unbind may run only once.
 */
package fr.evviro.lacentrale.ui.core;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

/**
 * Sends the dialog's confirm and cancel clicks to their handlers. unbind detaches both listeners.
 */
public final class DisconnectDialog_ViewBinding implements Unbinder {
  private DisconnectDialog target;

  private View confirmButtonView;

  private View cancelButtonView;

  @UiThread
  public DisconnectDialog_ViewBinding(DisconnectDialog target) {
    // The dialog window's decor view is its root, so both buttons are searched for in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisconnectDialog_ViewBinding(final DisconnectDialog target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming onConfirmClick when the layout has no confirm_button, rather than
    // leaving a null view.
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onConfirmClick'");
    confirmButtonView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    DisconnectDialog target = this.target;
    // target was set to null by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
