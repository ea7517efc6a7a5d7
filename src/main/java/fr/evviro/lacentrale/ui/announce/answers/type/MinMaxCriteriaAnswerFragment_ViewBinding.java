/*
 * Binds the fragment's view fields to views found by id in the inflated layout and wires both
 * number fields to the fragment's onTextChanged through TextWatchers. The constructor binds one
 * view tree; unbind clears every bound field and removes both watchers, and a second unbind call
 * throws. Each watcher is kept together with its view so that unbind can detach exactly the
 * listener it added.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import fr.evviro.lacentrale.R;

public class MinMaxCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private MinMaxCriteriaAnswerFragment target;

  private View minEditTextView;
  private TextWatcher minEditTextWatcher;
  private View maxEditTextView;
  private TextWatcher maxEditTextWatcher;

  @UiThread
  public MinMaxCriteriaAnswerFragment_ViewBinding(final MinMaxCriteriaAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names both the field and the
    // method that depend on that view.
    view = Utils.findRequiredView(source, R.id.min, "field 'minEditText' and method 'onTextChanged'");
    target.minEditText = Utils.castView(view, R.id.min, "field 'minEditText'", EditText.class);
    minEditTextView = view;
    // Only the during-change callback forwards to the fragment, so the fragment reacts to every
    // edit, including programmatic setText calls; the before and after hooks do nothing.
    minEditTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(minEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.max, "field 'maxEditText' and method 'onTextChanged'");
    target.maxEditText = Utils.castView(view, R.id.max, "field 'maxEditText'", EditText.class);
    maxEditTextView = view;
    maxEditTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(maxEditTextWatcher);
    // The remaining views have no listeners, so they are only looked up and cast to their expected
    // types.
    target.minUnit = Utils.findRequiredViewAsType(source, R.id.min_unit, "field 'minUnit'", TextView.class);
    target.maxUnit = Utils.findRequiredViewAsType(source, R.id.max_unit, "field 'maxUnit'", TextView.class);
    target.minMaxWarning = Utils.findRequiredViewAsType(source, R.id.min_max_warning, "field 'minMaxWarning'", TextView.class);
    target.minUnitHint = Utils.findRequiredViewAsType(source, R.id.min_hint, "field 'minUnitHint'", TextInputLayout.class);
    target.maxUnitHint = Utils.findRequiredViewAsType(source, R.id.max_hint, "field 'maxUnitHint'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinMaxCriteriaAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.minEditText = null;
    target.maxEditText = null;
    target.minUnit = null;
    target.maxUnit = null;
    target.minMaxWarning = null;
    target.minUnitHint = null;
    target.maxUnitHint = null;

    ((TextView) minEditTextView).removeTextChangedListener(minEditTextWatcher);
    minEditTextWatcher = null;
    minEditTextView = null;
    ((TextView) maxEditTextView).removeTextChangedListener(maxEditTextWatcher);
    maxEditTextWatcher = null;
    maxEditTextView = null;
  }
}
