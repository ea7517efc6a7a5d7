/*
 * Connects the forgotten password screen's layout to its activity. The toolbar, email field,
 * request button, progress loader and email error label are found under the source view and
 * written into the activity. Only the button carries a listener, so it alone is also kept in this
 * binding for unbind to detach. unbind is allowed once; it nulls the five activity fields before
 * removing that listener.
 */
package fr.evviro.lacentrale.ui.account.forgotten;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

/**
 * Binds the forgotten password form and sends the button click to onAskNewPasswordClick.
 */
public final class ForgottenPasswordActivity_ViewBinding implements Unbinder {
  private ForgottenPasswordActivity target;

  private View forgottenPasswordAskNewButtonView;

  @UiThread
  public ForgottenPasswordActivity_ViewBinding(ForgottenPasswordActivity target) {
    // The decor view is the search root, so views anywhere in the window, toolbar included, are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgottenPasswordActivity_ViewBinding(final ForgottenPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw if the id is missing from the layout or the view has another type,
    // so layout mismatches fail at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.forgotten_password_email_field, "field 'emailField'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.forgotten_password_ask_new_button, "field 'askNewPasswordButton' and method 'onAskNewPasswordClick'");
    target.askNewPasswordButton = Utils.castView(view, R.id.forgotten_password_ask_new_button, "field 'askNewPasswordButton'", Button.class);
    forgottenPasswordAskNewButtonView = view;
    // Debounced, so a quick double tap asks for a new password only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskNewPasswordClick();
      }
    });
    target.forgottenPasswordLoader = Utils.findRequiredViewAsType(source, R.id.forgotten_password_loader, "field 'forgottenPasswordLoader'", ProgressBar.class);
    target.emailFormatError = Utils.findRequiredViewAsType(source, R.id.forgotten_password_email_error, "field 'emailFormatError'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgottenPasswordActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind hits the check above and throws.
    this.target = null;

    target.toolbar = null;
    target.emailField = null;
    target.askNewPasswordButton = null;
    target.forgottenPasswordLoader = null;
    target.emailFormatError = null;

    // The listener captures target, so removing it stops the button from calling the activity
    // after unbind.
    forgottenPasswordAskNewButtonView.setOnClickListener(null);
    forgottenPasswordAskNewButtonView = null;
  }
}
