/*
 * Shows a single numeric input for one criteria, with the criteria's unit, a "<label> maxi" hint
 * and an optional length limit. When the view is created, the field is filled with the first part
 * of the answer already stored for the criteria. computeAnswer turns the current text into an
 * answer with CriteriaUtils. A null result clears the criteria, and any other result is added to
 * it. In both cases the host activity is then notified.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import icepick.State;

import javax.inject.Inject;

@FragmentWithArgs
public class NumericCriteriaAnswerFragment extends BaseOkCriteriaAnswerFragment {

    @BindView(R.id.input_hint)
    TextInputLayout inputHintTextView;
    @BindView(R.id.input_unit)
    TextView inputUnitTextView;
    @BindView(R.id.input)
    EditText inputEditText;

    @State
    @Arg
    Category category;
    @State
    @Arg
    Criteria criteria;

    @Inject
    VehicleResearchManager vehicleResearchManager;

    private CriteriaAnswerContract callback;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaCentraleApplication.GRAPH.inject(this);
        // Throws ClassCastException if the host activity does not implement
        // CriteriaAnswerContract.
        callback = (CriteriaAnswerContract) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_numeric_criteria_answer, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind, because it writes into inputEditText.
        initValues();

        inputUnitTextView.setText(criteria.getViewParams().getUnit());
        inputHintTextView.setHint(criteria.getLabel() + " maxi");

        // A max length of zero or less means no limit. setFilters replaces any filters already set
        // on the field.
        if (criteria.getViewParams().getMaxLength() > 0) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(criteria.getViewParams().getMaxLength());
            inputEditText.setFilters(filterArray);
        }

        // The keyboard is asked to show, but only when the base class holds an activity.
        if(mActivity != null) {
            mActivity.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void initValues() {
        // The separator comes from a string resource. String.split treats it as a regular
        // expression.
        String multiResponseSeparator = getActivity().getString(R.string.multiresponse_separator);
        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);

        CriteriaAnswer criteriaAnswer = vehicleResearch.getUniqueCriteriaAnswer(criteria);

        if (criteriaAnswer != null) {
            String value = criteriaAnswer.getValue();
            // Only the first part is shown. A value made only of separators splits to an empty
            // array, and the field is then set to "".
            String[] allValues = value.split(multiResponseSeparator);
            inputEditText.setText(allValues.length > 0 ? allValues[0] : "");
        }
    }

    @Override
    protected void computeAnswer() {
        CriteriaAnswer answer = generateAnswer();
        // If the builder returns no answer, the criteria is cleared rather than left holding an
        // old value.
        if (answer == null) {
            vehicleResearchManager.getVehicleResearch(category).resetAnswersForCriteria(criteria);
        } else {
            vehicleResearchManager.getVehicleResearch(category).addAnswerToCriteria(criteria, answer);
        }
        callback.onChangeAnswer();
    }

    private CriteriaAnswer generateAnswer() {
        CriteriaViewParams viewParams = criteria.getViewParams();
        // Passes null when the field has no text object. How null is handled is up to
        // CriteriaUtils.buildNumericCriteriaAnswer.
        String input = inputEditText.getText() != null ? inputEditText.getText().toString() : null;
        return CriteriaUtils.buildNumericCriteriaAnswer(criteria, input, viewParams.getUnit());
    }

}
