/*
 * Looks up the price fragment's views by resource id and wires both price fields to one text
 * callback. The constructor finds each required view, stores the typed references in the
 * fragment's fields, and registers one TextWatcher per edit text. Each watcher forwards to the
 * fragment's onTextChanged, so typing in either field runs the same handler. unbind must run once,
 * after the constructor: it nulls the fragment's view fields and then removes both watchers
 * through the view and watcher references kept in this class.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import fr.evviro.lacentrale.R;

public class PriceSelectionCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private PriceSelectionCriteriaAnswerFragment target;

  private View minEditTextView;

  private TextWatcher minEditTextTextWatcher;

  private View maxEditTextView;

  private TextWatcher maxEditTextTextWatcher;

  @UiThread
  public PriceSelectionCriteriaAnswerFragment_ViewBinding(
      final PriceSelectionCriteriaAnswerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The message names both the field
    // and the method, so a failure points at what needed the view.
    view = Utils.findRequiredView(source, R.id.min, "field 'minEditText' and method 'onTextChanged'");
    target.minEditText = Utils.castView(view, R.id.min, "field 'minEditText'", EditText.class);
    // The raw view is kept apart from the fragment's field so that unbind can still detach the
    // watcher after that field has been nulled.
    minEditTextView = view;
    minEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(minEditTextTextWatcher);
    view = Utils.findRequiredView(source, R.id.max, "field 'maxEditText' and method 'onTextChanged'");
    target.maxEditText = Utils.castView(view, R.id.max, "field 'maxEditText'", EditText.class);
    maxEditTextView = view;
    maxEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(maxEditTextTextWatcher);
    // These views are only looked up and cast, and none gets a listener, so unbind only has to
    // null their fields.
    target.minUnit = Utils.findRequiredViewAsType(source, R.id.min_unit, "field 'minUnit'", TextView.class);
    target.maxUnit = Utils.findRequiredViewAsType(source, R.id.max_unit, "field 'maxUnit'", TextView.class);
    target.minUnitHint = Utils.findRequiredViewAsType(source, R.id.min_hint, "field 'minUnitHint'", TextInputLayout.class);
    target.maxUnitHint = Utils.findRequiredViewAsType(source, R.id.max_hint, "field 'maxUnitHint'", TextInputLayout.class);
    target.minMaxWarning = Utils.findRequiredViewAsType(source, R.id.min_max_warning, "field 'minMaxWarning'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.price_tva_checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceSelectionCriteriaAnswerFragment target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first. The watchers are then removed through the saved
    // view references, which stay valid after these fields are gone.
    target.minEditText = null;
    target.maxEditText = null;
    target.minUnit = null;
    target.maxUnit = null;
    target.minUnitHint = null;
    target.maxUnitHint = null;
    target.minMaxWarning = null;
    target.checkBox = null;

    ((TextView) minEditTextView).removeTextChangedListener(minEditTextTextWatcher);
    minEditTextTextWatcher = null;
    minEditTextView = null;
    ((TextView) maxEditTextView).removeTextChangedListener(maxEditTextTextWatcher);
    maxEditTextTextWatcher = null;
    maxEditTextView = null;
  }
}
