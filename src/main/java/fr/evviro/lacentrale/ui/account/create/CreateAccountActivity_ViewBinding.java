/*
 * Connects the account creation screen's layout to its activity. The constructor looks up the
 * button, toolbar, three input fields, the conditions text and switch and three error labels, and
 * writes each into the activity's fields. It routes button clicks to onCreateAccountClick and
 * switch changes to onGeneralConditionsSwitched with the new checked state. The two views that
 * carry listeners are also kept in this binding, so unbind can detach them. unbind may be called
 * once; it nulls every activity field it set, then removes both listeners.
 */
package fr.evviro.lacentrale.ui.account.create;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

/**
 * Binds the account creation form, its button click and the general conditions switch.
 */
public final class CreateAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * undone.
   */
  private CreateAccountActivity target;

  private View createAccountButtonView;

  private View generalConditionsSwitchView;

  @UiThread
  public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
    // Searching from the window's decor view covers the whole activity layout, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw if the id is missing from the layout or the view has another type,
    // so layout mismatches fail at bind time.
    view = Utils.findRequiredView(source, R.id.create_account_button, "field 'createAccountButton' and method 'onCreateAccountClick'");
    // The view is looked up once and then checked as a Button, so the field and the click listener
    // refer to the same object.
    target.createAccountButton = Utils.castView(view, R.id.create_account_button, "field 'createAccountButton'", Button.class);
    createAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.forgotten_password_email_field, "field 'emailField'", EditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", EditText.class);
    target.confirmPasswordField = Utils.findRequiredViewAsType(source, R.id.confirm_password_field, "field 'confirmPasswordField'", EditText.class);
    target.generalConditionText = Utils.findRequiredViewAsType(source, R.id.general_conditions_text, "field 'generalConditionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.general_conditions_switch, "field 'generalConditionsSwitch' and method 'onGeneralConditionsSwitched'");
    target.generalConditionsSwitch = Utils.castView(view, R.id.general_conditions_switch, "field 'generalConditionsSwitch'", Switch.class);
    // The switch is kept as a plain View, so unbind must cast it back to CompoundButton to clear
    // its listener.
    generalConditionsSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // p1 is the new checked state, passed straight through; Android also calls this when the
      // state is changed from code, not only on a user tap.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onGeneralConditionsSwitched(p1);
      }
    });
    target.emailFormatError = Utils.findRequiredViewAsType(source, R.id.create_account_error_email_format, "field 'emailFormatError'", TextView.class);
    target.passwordLengthError = Utils.findRequiredViewAsType(source, R.id.create_account_error_password_length, "field 'passwordLengthError'", TextView.class);
    target.differentPasswordsError = Utils.findRequiredViewAsType(source, R.id.create_account_error_different_passwords, "field 'differentPasswordsError'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateAccountActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind.
    target.createAccountButton = null;
    target.toolbar = null;
    target.emailField = null;
    target.passwordField = null;
    target.confirmPasswordField = null;
    target.generalConditionText = null;
    target.generalConditionsSwitch = null;
    target.emailFormatError = null;
    target.passwordLengthError = null;
    target.differentPasswordsError = null;

    // The click listener captures target, so it is removed as well as the field.
    createAccountButtonView.setOnClickListener(null);
    createAccountButtonView = null;
    ((CompoundButton) generalConditionsSwitchView).setOnCheckedChangeListener(null);
    generalConditionsSwitchView = null;
  }
}
