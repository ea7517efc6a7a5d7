/*
 * A form fragment that edits a minimum/maximum numeric answer for one criteria within a vehicle
 * research for a category. When its view is created, it reads any stored answer, splits it into
 * the two fields, and labels both fields with the criteria's unit and label. Each edit in either
 * field shows or hides a warning when min exceeds max. computeAnswer parses both fields, stores or
 * clears the answer in the shared VehicleResearchManager, and then notifies the hosting activity.
 * criteria and category come from the fragment arguments and are kept across recreation.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.criteria.CriteriaViewParams;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.utils.CriteriaUtils;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswerContract;

import icepick.State;

import javax.inject.Inject;

@FragmentWithArgs
public class MinMaxCriteriaAnswerFragment extends BaseOkCriteriaAnswerFragment {

  @BindView(R.id.min)
  EditText minEditText;
  @BindView(R.id.max)
  EditText maxEditText;
  @BindView(R.id.min_unit)
  TextView minUnit;
  @BindView(R.id.max_unit)
  TextView maxUnit;
  @BindView(R.id.min_max_warning)
  TextView minMaxWarning;
  @BindView(R.id.min_hint)
  TextInputLayout minUnitHint;
  @BindView(R.id.max_hint)
  TextInputLayout maxUnitHint;
  @Arg
  @State
  Criteria criteria;
  @Arg
  @State
  Category category;
  private CriteriaAnswerContract callback;
  @Inject
  VehicleResearchManager vehicleResearchManager;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen before onViewCreated or computeAnswer use vehicleResearchManager.
    LaCentraleApplication.GRAPH.inject(this);
    // The hosting activity must implement CriteriaAnswerContract, otherwise this cast throws
    // ClassCastException.
    callback = (CriteriaAnswerContract)getActivity();
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_min_max_criteria_answer, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before initValues because it fills the EditText fields; the text that
    // initValues sets also fires onTextChanged through the bound watchers.
    ButterKnife.bind(this, view);
    initValues();
    minUnit.setText(criteria.getViewParams().getUnit());
    maxUnit.setText(criteria.getViewParams().getUnit());
    // For a label Price, the hints read "Price mini" and "Price maxi".
    minUnitHint.setHint(criteria.getLabel() + " mini");
    maxUnitHint.setHint(criteria.getLabel() + " maxi");

    minEditText.requestFocus();
    if (mActivity != null) {
      mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
  }

  private void initValues() {
    // The stored value holds min and max joined by this separator. With separator "-" and value
    // "1000-5000", min gets "1000" and max gets "5000"; a value of "1000" leaves max empty. With
    // no stored answer, both fields are left as they are.
    String separator = getActivity().getString(R.string.multiresponse_separator);
    CriteriaAnswer answer = vehicleResearchManager.getVehicleResearch(category).getUniqueCriteriaAnswer(criteria);
    if (answer != null) {
      String[] values = answer.getValue().split(separator);
      minEditText.setText(values.length > 0 ? values[0] : "");
      maxEditText.setText(values.length > 1 ? values[1] : "");
    }
  }


  @OnTextChanged(value = {R.id.min, R.id.max},
      callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void onTextChanged() {
    // The warning shows only when both fields parse as integers and min > max, for example 5000
    // and 1000. An empty or non-numeric field throws on parsing, and the catch then hides the
    // warning.
    if (minEditText.getText() != null && maxEditText.getText() != null) {
      String stringMinVal = minEditText.getText().toString();
      String stringMaxVal = maxEditText.getText().toString();
      try {
        Integer minVal = Integer.valueOf(stringMinVal);
        Integer maxVal = Integer.valueOf(stringMaxVal);
        if (minVal > maxVal) {
          minMaxWarning.setVisibility(View.VISIBLE);
        } else {
          minMaxWarning.setVisibility(View.GONE);
        }
      } catch(Exception e) {
        minMaxWarning.setVisibility(View.GONE);
      }
    } else {
      minMaxWarning.setVisibility(View.GONE);
    }
  }

  /**
   * Empty or unparsable text leaves that bound null, which means the bound is unset.
   */
  @Override protected void computeAnswer() {
    Integer minVal = null;
    if (minEditText.getText() != null) {
      String stringMinVal = minEditText.getText().toString();
      if (!stringMinVal.isEmpty()) {
        try {
          minVal = Integer.valueOf(stringMinVal);
        } catch (NumberFormatException e) {
          minVal = null;
        }
      }
    }
    Integer maxVal = null;
    if (maxEditText.getText() != null) {
      String stringMaxVal = maxEditText.getText().toString();
      if (!stringMaxVal.isEmpty()) {
        try {
          maxVal = Integer.valueOf(stringMaxVal);
        } catch (NumberFormatException e) {
          maxVal = null;
        }
      }
    }

    // Skip saving when max is lower than min
    if (minVal != null && maxVal != null && (maxVal < minVal)) {
      // Returning here leaves the stored answer untouched, and the callback is not notified.
      return;
    }

    // A null answer from CriteriaUtils clears any answer for this criteria; otherwise the new
    // answer is added for it.
    CriteriaAnswer answer = generateAnswer();
    if(answer == null) {
      vehicleResearchManager.getVehicleResearch(category).resetAnswersForCriteria(criteria);
    }else {
      vehicleResearchManager.getVehicleResearch(category).addAnswerToCriteria(criteria, answer);
    }

    callback.onChangeAnswer();
  }

  /**
   * Passes the raw field text rather than the parsed integers, together with the grouping size,
   * separator and unit from the criteria's view params, and leaves building the answer to
   * CriteriaUtils.
   */
  private CriteriaAnswer generateAnswer() {
    CriteriaViewParams params = criteria.getViewParams();
    return CriteriaUtils.buildMinMaxCriteriaAnswer(criteria,
        minEditText.getText() != null ? minEditText.getText().toString() : null,
        maxEditText.getText() != null ? maxEditText.getText().toString() : null,
        params.getGroupingSize(),
        params.getSeparator(), params.getUnit());
  }

}
