/*
 * Binds three views from the inflated layout to the fragment's fields: the hint layout, the unit
 * label and the edit text. unbind nulls them again and may run only once per binding.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import fr.evviro.lacentrale.R;

/**
 * Finds the fragment's input views in source and clears them again in unbind.
 */
public class NumericCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private NumericCriteriaAnswerFragment target;

  @UiThread
  public NumericCriteriaAnswerFragment_ViewBinding(NumericCriteriaAnswerFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or the view is of another class. The
    // quoted field name appears in that error.
    target.inputHintTextView = Utils.findRequiredViewAsType(source, R.id.input_hint, "field 'inputHintTextView'", TextInputLayout.class);
    target.inputUnitTextView = Utils.findRequiredViewAsType(source, R.id.input_unit, "field 'inputUnitTextView'", TextView.class);
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumericCriteriaAnswerFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer points to the fragment
    // once unbind returns.
    this.target = null;

    target.inputHintTextView = null;
    target.inputUnitTextView = null;
    target.inputEditText = null;
  }
}
