/*
 * Wires the four action buttons of an account announce tile to the tile's seeAnnounce,
 * renewAnnounce, modifyAnnounceButton and deleteAnnounce methods. The constructor finds each
 * button under the source view, keeps it in a field of this binding and gives it a listener that
 * calls into target. No field of the tile itself is written, so the four views are held only so
 * that unbind can remove their listeners later. unbind may run once.
 */
package fr.evviro.lacentrale.ui.account.announce;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

/**
 * Sends the four action buttons of an account announce tile to their handlers. unbind detaches
 * the listeners.
 */
public final class AccountAnnounceItemView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind reads it to reject a second call.
   */
  private AccountAnnounceItemView target;

  private View seeAnnounceButtonView;

  private View renewAnnounceButtonView;

  private View modifyAnnounceButtonView;

  private View deleteAnnounceButtonView;

  @UiThread
  public AccountAnnounceItemView_ViewBinding(AccountAnnounceItemView target) {
    // The tile is itself a view, so its own hierarchy is searched for the buttons.
    this(target, target);
  }

  @UiThread
  public AccountAnnounceItemView_ViewBinding(final AccountAnnounceItemView target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw if the id is missing from the layout or the view has another type,
    // so layout mismatches fail at bind time.
    view = Utils.findRequiredView(source, R.id.seeAnnounceButton, "method 'seeAnnounce'");
    seeAnnounceButtonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not run seeAnnounce twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAnnounce();
      }
    });
    view = Utils.findRequiredView(source, R.id.renewAnnounceButton, "method 'renewAnnounce'");
    renewAnnounceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renewAnnounce();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyAnnounceButton, "method 'modifyAnnounceButton'");
    modifyAnnounceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyAnnounceButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteAnnounceButton, "method 'deleteAnnounce'");
    deleteAnnounceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAnnounce();
      }
    });
  }

  @Override
  public void unbind() {
    AccountAnnounceItemView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are removed, so a repeated unbind always fails the check above.
    this.target = null;

    // Each listener captures target, so removing them stops the buttons from keeping the tile
    // reachable or calling into it after unbind.
    seeAnnounceButtonView.setOnClickListener(null);
    seeAnnounceButtonView = null;
    renewAnnounceButtonView.setOnClickListener(null);
    renewAnnounceButtonView = null;
    modifyAnnounceButtonView.setOnClickListener(null);
    modifyAnnounceButtonView = null;
    deleteAnnounceButtonView.setOnClickListener(null);
    deleteAnnounceButtonView = null;
  }
}
