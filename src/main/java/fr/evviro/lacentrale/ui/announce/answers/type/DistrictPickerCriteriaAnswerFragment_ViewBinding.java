/*
 * Connects the fragment to its layout: it finds the required views by id, stores them in the
 * fragment's fields, and forwards text changes, spinner picks and location button clicks to the
 * fragment's handlers. It keeps the views that carry listeners so unbind can detach each listener
 * and clear the fragment's fields; a second unbind throws.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class DistrictPickerCriteriaAnswerFragment_ViewBinding implements Unbinder {
  private DistrictPickerCriteriaAnswerFragment target;

  private View departmentsTextView;
  private TextWatcher departmentsTextWatcher;
  private View regionSpinnerView;
  private View locationButtonView;

  @UiThread
  public DistrictPickerCriteriaAnswerFragment_ViewBinding(DistrictPickerCriteriaAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, and the message names the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.dept_edittext, "field 'departmentsText' and method 'afterTextChanged'");
    target.departmentsText = Utils.castView(view, R.id.dept_edittext, "field 'departmentsText'", EditText.class);
    departmentsTextView = view;
    departmentsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only the after-change callback is forwarded; the other two do nothing.
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(departmentsTextWatcher);
    view = Utils.findRequiredView(source, R.id.region_spinner, "field 'regionSpinner' and method 'onItemSelected'");
    target.regionSpinner = Utils.castView(view, R.id.region_spinner, "field 'regionSpinner'", AppCompatSpinner.class);
    regionSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; onNothingSelected is ignored.
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.distanceSegmentedGroup = Utils.findRequiredViewAsType(source, R.id.distance_segmented_group, "field 'distanceSegmentedGroup'", SegmentedGroup.class);
    target.locationProgressBar = Utils.findRequiredViewAsType(source, R.id.location_progress_bar, "field 'locationProgressBar'", ProgressBar.class);
    // The location button is not stored on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.location_button, "method 'onLocationButtonClick'");
    locationButtonView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictPickerCriteriaAnswerFragment target = this.target;
    // Clearing target first makes any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentsText = null;
    target.regionSpinner = null;
    target.distanceSegmentedGroup = null;
    target.locationProgressBar = null;

    ((TextView) departmentsTextView).removeTextChangedListener(departmentsTextWatcher);
    departmentsTextWatcher = null;
    departmentsTextView = null;
    ((AdapterView<?>) regionSpinnerView).setOnItemSelectedListener(null);
    regionSpinnerView = null;
    // The location button only had a click listener, so removing it is all that is needed.
    locationButtonView.setOnClickListener(null);
    locationButtonView = null;
  }
}
