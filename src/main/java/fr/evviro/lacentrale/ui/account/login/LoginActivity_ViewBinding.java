/*
 * Looks up the login screen's text fields, labels, loader and buttons inside a source view and
 * stores them in LoginActivity's fields. It then attaches click listeners that call the activity's
 * three click methods. unbind reverses this: it nulls every field it set and detaches the three
 * listeners. It reaches the buttons through views kept in this object, since one button has no
 * field on the activity. A binding is single-use: once unbind has run, target is null and any
 * further unbind throws.
 */
package fr.evviro.lacentrale.ui.account.login;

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
 * Binds the login form and its three buttons.
 */
public final class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null as its already-cleared marker.
   */
  private LoginActivity target;

  private View connectionButtonView;

  private View createAccountButtonView;

  /**
   * The forgotten password button has no field on the activity, so this is the only reference
   * unbind has for removing its listener.
   */
  private View forgottenPasswordButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so lookups cover the whole activity layout; with no
    // content view set yet, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw if the id is missing from the layout or the view has another type,
    // so layout mismatches fail at bind time.
    target.emailField = Utils.findRequiredViewAsType(source, R.id.forgotten_password_email_field, "field 'emailField'", AppCompatEditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", AppCompatEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.createAccountDescription = Utils.findRequiredViewAsType(source, R.id.create_account_description, "field 'createAccountDescription'", TextView.class);
    target.incorrectLoginField = Utils.findRequiredViewAsType(source, R.id.incorrect_login_text, "field 'incorrectLoginField'", TextView.class);
    target.connectionLoader = Utils.findRequiredViewAsType(source, R.id.connection_loader, "field 'connectionLoader'", ProgressBar.class);
    // The button is found as a plain View so the same reference serves both the typed field and
    // the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.connection_button, "field 'connectionButton' and method 'onConnectionClick'");
    target.connectionButton = Utils.castView(view, R.id.connection_button, "field 'connectionButton'", Button.class);
    connectionButtonView = view;
    // DebouncingOnClickListener drops a click that follows another before clicks are re-enabled on
    // the UI thread, so a quick double tap calls onConnectionClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account_button, "field 'createAccountButton' and method 'onCreateAccountClick'");
    target.createAccountButton = Utils.castView(view, R.id.create_account_button, "field 'createAccountButton'", Button.class);
    createAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountClick();
      }
    });
    // Only a click method is bound here, so there is no castView step and no activity field to
    // fill.
    view = Utils.findRequiredView(source, R.id.forgotten_password_button, "method 'onForgottenPasswordClick'");
    forgottenPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgottenPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used even if a later step throws.
    this.target = null;

    // Any use of these fields after unbind gives a NullPointerException instead of touching stale
    // views.
    target.emailField = null;
    target.passwordField = null;
    target.toolbar = null;
    target.createAccountDescription = null;
    target.incorrectLoginField = null;
    target.connectionLoader = null;
    target.connectionButton = null;
    target.createAccountButton = null;

    // The anonymous listeners hold the activity as target, so they are removed before the view
    // references are dropped.
    connectionButtonView.setOnClickListener(null);
    connectionButtonView = null;
    createAccountButtonView.setOnClickListener(null);
    createAccountButtonView = null;
    forgottenPasswordButtonView.setOnClickListener(null);
    forgottenPasswordButtonView = null;
  }
}
