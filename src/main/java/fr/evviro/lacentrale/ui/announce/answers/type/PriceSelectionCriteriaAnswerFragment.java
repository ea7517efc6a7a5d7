package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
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
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.utils.CriteriaUtils;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswerContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Edits the min/max price of one criteria, as MinMaxCriteriaAnswerFragment does, plus a checkbox
 * for announces with recoverable VAT. The checkbox is stored as the "TVA Récupérable" answer of the
 * options criteria, the value ATInternet looks for. The host activity must implement
 * CriteriaAnswerContract.
 */
@FragmentWithArgs
public class PriceSelectionCriteriaAnswerFragment extends BaseOkCriteriaAnswerFragment {

  /**
   * Value and label of the options answer the checkbox stands for.
   */
  static final String VAT_OPTION = "TVA Récupérable";

  @BindView(R.id.min)
  EditText minEditText;
  @BindView(R.id.max)
  EditText maxEditText;
  @BindView(R.id.min_unit)
  TextView minUnit;
  @BindView(R.id.max_unit)
  TextView maxUnit;
  @BindView(R.id.min_hint)
  TextInputLayout minUnitHint;
  @BindView(R.id.max_hint)
  TextInputLayout maxUnitHint;
  @BindView(R.id.min_max_warning)
  TextView minMaxWarning;
  @BindView(R.id.price_tva_checkbox)
  CheckBox checkBox;
  @Arg
  Criteria criteria;
  @Arg
  Category category;
  private CriteriaAnswerContract callback;
  @Inject
  VehicleResearchManager vehicleResearchManager;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen before onViewCreated, because initValues reads vehicleResearchManager.
    LaCentraleApplication.GRAPH.inject(this);
    // Throws ClassCastException if the host activity does not implement CriteriaAnswerContract.
    callback = (CriteriaAnswerContract) getActivity();
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_price_selection_criteria_answer, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    initValues();
    minUnit.setText(criteria.getViewParams().getUnit());
    maxUnit.setText(criteria.getViewParams().getUnit());
    minUnitHint.setHint(criteria.getLabel() + " mini");
    maxUnitHint.setHint(criteria.getLabel() + " maxi");

    minEditText.requestFocus();
    if (mActivity != null) {
      mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
  }

  private void initValues() {
    String separator = getActivity().getString(R.string.multiresponse_separator);
    VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
    CriteriaAnswer answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
    if (answer != null) {
      // "1000" plus separator plus "5000" fills both fields; a value with one part leaves max
      // empty.
      String[] values = answer.getValue().split(separator);
      minEditText.setText(values.length > 0 ? values[0] : "");
      maxEditText.setText(values.length > 1 ? values[1] : "");
    }

    // The box starts checked when the research already holds the VAT option.
    checkBox.setChecked(!findVatAnswers(vehicleResearch).isEmpty());
  }

  @OnTextChanged(value = {R.id.min, R.id.max},
      callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void onTextChanged() {
    // The warning shows only when both fields parse as int and min is greater than max.
    if (minEditText.getText() != null && maxEditText.getText() != null) {
      try {
        Integer minVal = Integer.valueOf(minEditText.getText().toString());
        Integer maxVal = Integer.valueOf(maxEditText.getText().toString());
        minMaxWarning.setVisibility(minVal > maxVal ? View.VISIBLE : View.GONE);
      } catch (Exception e) {
        minMaxWarning.setVisibility(View.GONE);
      }
    } else {
      minMaxWarning.setVisibility(View.GONE);
    }
  }

  /**
   * Empty or unparsable fields count as null. If min is above max, nothing is stored (neither the
   * price nor the checkbox) and the callback is not notified.
   */
  @Override protected void computeAnswer() {
    Integer minVal = parse(minEditText);
    Integer maxVal = parse(maxEditText);

    // Skip saving when max is lower than min
    if (minVal != null && maxVal != null && (maxVal < minVal)) {
      return;
    }

    VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
    CriteriaAnswer answer = generateAnswer();
    if (answer == null) {
      vehicleResearch.resetAnswersForCriteria(criteria);
    } else {
      vehicleResearch.addAnswerToCriteria(criteria, answer);
    }

    computeVatAnswer(vehicleResearch);

    callback.onChangeAnswer();
  }

  /**
   * Adds or removes the VAT option in the options criteria, leaving its other options as they are.
   * A category without an options criteria ignores the checkbox.
   */
  private void computeVatAnswer(VehicleResearch vehicleResearch) {
    Criteria optionsCriteria = CriteriaUtils.getCriteria(vehicleResearch, CriteriaUtils.OPTIONS);
    if (optionsCriteria == null) {
      return;
    }
    List<CriteriaAnswer> vatAnswers = findVatAnswers(vehicleResearch);
    if (checkBox.isChecked()) {
      if (vatAnswers.isEmpty()) {
        CriteriaAnswer vatAnswer = new CriteriaAnswer();
        vatAnswer.setCriteria(optionsCriteria);
        vatAnswer.setLabel(VAT_OPTION);
        vatAnswer.setValue(VAT_OPTION);
        vehicleResearch.addAnswerToCriteria(optionsCriteria, vatAnswer);
      }
    } else if (!vatAnswers.isEmpty()) {
      vehicleResearch.removeCriteriaAnswer(optionsCriteria, vatAnswers);
    }
  }

  private List<CriteriaAnswer> findVatAnswers(VehicleResearch vehicleResearch) {
    List<CriteriaAnswer> vatAnswers = new ArrayList<>();
    Criteria optionsCriteria = CriteriaUtils.getCriteria(vehicleResearch, CriteriaUtils.OPTIONS);
    if (optionsCriteria != null) {
      for (CriteriaAnswer option : vehicleResearch.getCriteriaAnswers(optionsCriteria)) {
        if (option != null && VAT_OPTION.equals(option.getValue())) {
          vatAnswers.add(option);
        }
      }
    }
    return vatAnswers;
  }

  private static Integer parse(EditText editText) {
    if (editText.getText() != null) {
      String text = editText.getText().toString();
      if (!text.isEmpty()) {
        try {
          return Integer.valueOf(text);
        } catch (NumberFormatException e) {
          return null;
        }
      }
    }
    return null;
  }

  private CriteriaAnswer generateAnswer() {
    CriteriaViewParams params = criteria.getViewParams();
    return CriteriaUtils.buildMinMaxCriteriaAnswer(criteria,
        minEditText.getText() != null ? minEditText.getText().toString() : null,
        maxEditText.getText() != null ? maxEditText.getText().toString() : null,
        params.getGroupingSize(),
        params.getSeparator(), params.getUnit());
  }
}
