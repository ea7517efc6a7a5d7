/*
 * Lets the user pick the search area for a vehicle research in one of three ways: typed department
 * numbers or a single five-character postal code, a region chosen in a spinner whose value string
 * is written into the text field, or a postal code looked up from the device location. The
 * distance choice in the segmented group is enabled only while the text is five characters long
 * with no comma. computeAnswer turns the current input into a CriteriaAnswer stored on the
 * category's VehicleResearch and then notifies the hosting activity. Text edits and spinner picks
 * reset each other, and disableEventsCheck keeps the spinner's own write into the text from
 * undoing the spinner choice.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.utils.CriteriaUtils;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.api.LocationApiService;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswerContract;

import icepick.State;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * criteria and category come from the fragment arguments and are kept across recreation; the
 * injected managers are usable only after onViewCreated has run inject.
 */
@FragmentWithArgs
public class DistrictPickerCriteriaAnswerFragment extends BaseOkCriteriaAnswerFragment {

    @Arg
    @State
    Criteria criteria;
    @Arg
    @State
    Category category;

    @BindView(R.id.dept_edittext)
    EditText departmentsText;
    @BindView(R.id.region_spinner)
    AppCompatSpinner regionSpinner;
    @BindView(R.id.distance_segmented_group)
    SegmentedGroup distanceSegmentedGroup;
    @BindView(R.id.location_progress_bar)
    ProgressBar locationProgressBar;

    @Inject
    VehicleResearchManager vehicleResearchManager;
    @Inject
    LocationManager locationManager;
    @Inject
    LocationApiService locationApiService;

    private CriteriaAnswerContract callback;
    /**
     * Set just before onItemSelected writes the region's value into the text field, so the next
     * afterTextChanged neither re-checks the text nor resets the spinner; afterTextChanged sets it
     * back to false on every call.
     */
    private boolean disableEventsCheck = false;
    // Two-digit department number, or Corsica's 2A / 2B
    private static final Pattern deptPattern = Pattern.compile("([0-9]{2})?(2[AB])?");

    /**
     * Current location-to-postal-code lookup; it is cancelled on pause or when a new lookup
     * starts.
     */
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_district_picker_criteria_answer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must run before tryRestoreParams, which reads vehicleResearchManager; ButterKnife.bind
        // must come before any method that touches the bound views.
        LaCentraleApplication.GRAPH.inject(this);
        // The group starts disabled, and tryRestoreParams enables it again only when the restored
        // text qualifies.
        disableSegmentedGroup();
        inflateRegions();
        // The hosting activity must implement CriteriaAnswerContract, or this cast throws
        // ClassCastException.
        callback = (CriteriaAnswerContract) getActivity();
        tryRestoreParams();
        departmentsText.requestFocus();
        if (mActivity != null)
            mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the settings request succeeds, onLocationButtonClick runs again; on failure the empty
        // action does nothing.
        locationManager.checkSettings(requestCode, resultCode, data, this::onLocationButtonClick, () -> {});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        locationManager.onRequestPermissionsResultNoInit(requestCode, permissions, grantResults, this::onLocationButtonClick, () -> {});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling means the subscriber will never hide the loader, so it is hidden here.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            showLocationLoader(false);
        }
    }

    private void disableSegmentedGroup() {
        for (int i = 0; i < distanceSegmentedGroup.getChildCount(); i++) {
            distanceSegmentedGroup.getChildAt(i).setEnabled(false);
        }
        distanceSegmentedGroup.setTintColor(ContextCompat.getColor(getContext(), R.color.region_disabled_color));
    }

    private void tryRestoreParams() {
        // With no research for this category nothing is restored and the group stays disabled.
        VehicleResearch research = vehicleResearchManager.getVehicleResearch(category);
        if (research != null) {
            CriteriaAnswer answerDistrict = research.getUniqueCriteriaAnswer(criteria);
            if (answerDistrict != null) {
                // The stored value holds the text part, then optionally the separator and the
                // distance label; for example a postal code with "<separator>" and a label would
                // split into two parts.
                String[] districtString = answerDistrict.getValue()
                        .split(getActivity().getString(R.string.multiresponse_separator));
                String textValue = districtString[0];
                departmentsText.setText(textValue);
                if (districtString.length > 1) {
                    String segmentedGroupValue = districtString[1];
                    for (int i = 0; i < distanceSegmentedGroup.getChildCount(); i++) {
                        RadioButton radioButton = (RadioButton) distanceSegmentedGroup.getChildAt(i);
                        // Labels are compared with spaces removed, the same form computeAnswer
                        // stores, so a label such as "20 km" matches a stored "20km".
                        if (segmentedGroupValue.equals(radioButton.getText().toString().replace(" ", ""))) {
                            distanceSegmentedGroup.check(radioButton.getId());
                            break;
                        }
                    }
                }
            }
            // Runs whether or not an answer was found, so the group's enabled state always follows
            // the current text.
            checkDepartementsValue();
        }
    }

    private void inflateRegions() {
        ArrayAdapter arrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.region_name, android.R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        regionSpinner.setAdapter(arrayAdapter);
    }

    private void clearRegions() {
        // Position 0 is the entry that computeAnswer and onItemSelected treat as no region;
        // resetting to it makes onItemSelected return at once.
        regionSpinner.setSelection(0);
    }

    @Override
    protected void computeAnswer() {
        List<String> departmentsValue = new ArrayList<>();
        if (departmentsText.getText().toString().length() != 0) {
            // For example "75,2A" becomes ["75","2A"], while a lone "75001" becomes ["75001"].
            departmentsValue = extractCorrectDepartments(departmentsText.getText().toString());
        }
        // A picked region replaces whatever departments were parsed from the text.
        if (regionSpinner.getSelectedItemPosition() != 0) {
            // region_values is indexed by the spinner position of region_name, so the two arrays
            // must stay the same length and order.
            String regionPicked = getResources().getStringArray(R.array.region_values)[regionSpinner.getSelectedItemPosition()];
            departmentsValue = Arrays.asList(regionPicked.split(","));
        }
        String distanceValue = null;
        // A distance is sent only for a five-character entry with no comma, taken as a postal
        // code: "75001" gets one, but "75,92" does not, being five characters with a comma.
        if (departmentsText.getText().toString().length() == 5
                && !departmentsText.getText().toString().contains(",")) {
            if (distanceSegmentedGroup.getCheckedRadioButtonId() != -1) {
                RadioButton radioButton = distanceSegmentedGroup.findViewById(distanceSegmentedGroup.getCheckedRadioButtonId());
                distanceValue = radioButton.getText().toString().replace(" ", "");
            }
            // With no button checked, the first button's label is used as the distance.
            if (distanceValue == null)
                distanceValue = ((RadioButton) distanceSegmentedGroup.getChildAt(0)).getText().toString().replace(" ", "");
        }
        // The list is joined with commas, so ["75","92"] is sent as "75,92"; a null answer clears
        // the criteria instead of storing one.
        final CriteriaAnswer answer = CriteriaUtils.buildDepartmentCriteriaAnswer(criteria, TextUtils.join(",", departmentsValue), distanceValue);
        if (answer != null) {
            // Assumes the research exists here, unlike tryRestoreParams, which checks for null.
            vehicleResearchManager.getVehicleResearch(category).addAnswerToCriteria(criteria, answer);
        } else {
            vehicleResearchManager.getVehicleResearch(category)
                    .resetAnswersForCriteria(criteria);
        }
        callback.onChangeAnswer();
    }

    private void checkDepartementsValue() {
        if (departmentsText.getText().toString().length() == 5
                && !departmentsText.getText().toString().contains(",")) {
            enableSegmentedGroup();
            fillIfEmptySegmentedGroup();
        } else {
            disableSegmentedGroup();
            clearSegmentedGroup();
        }
    }

    private void enableSegmentedGroup() {
        for (int i = 0; i < distanceSegmentedGroup.getChildCount(); i++) {
            distanceSegmentedGroup.getChildAt(i).setEnabled(true);
        }
        distanceSegmentedGroup.setTintColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    private void fillIfEmptySegmentedGroup() {
        if (distanceSegmentedGroup.getCheckedRadioButtonId()
                == -1) {
            // Defaults to the second button, so the group needs at least two children.
            distanceSegmentedGroup.check(distanceSegmentedGroup.getChildAt(1).getId());
        }
    }

    /**
     * Splits on commas and keeps a valid piece at a time; a five-character piece met while nothing
     * is kept yet is taken as the only result and ends the loop. "XYZ,75001" gives ["75001"],
     * "75,2A,XYZ,922A" gives ["75","2A","92"] because only the leading digits of "922A" are kept,
     * and "75,75001" gives ["75"]. Duplicates are kept, and an empty piece matches the pattern but
     * adds nothing. String.split drops trailing empty pieces.
     */
    private List<String> extractCorrectDepartments(String unsaved) {
        String[] departments = unsaved.split(",");
        List<String> correctDepartments = new ArrayList<>();
        for (String department : departments) {
            Matcher matcher = deptPattern.matcher(department);
            if (correctDepartments.isEmpty() && department.length() == 5) {
                correctDepartments.add(department);
                break;
            } else if (matcher.matches()) {
                String departmentInit = matcher.group(1);
                String corsica = matcher.group(2);
                if (departmentInit != null) correctDepartments.add(departmentInit);
                else if (corsica != null) correctDepartments.add(corsica);
            } else if (department.length() == 5 && correctDepartments.isEmpty()) {
                correctDepartments.add(department);
            }
        }
        return correctDepartments;
    }

    @OnTextChanged(value = R.id.dept_edittext,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Empty text is ignored, so clearTextInput in onItemSelected does not reset the spinner or
        // the group.
        if (s.length() != 0 && !disableEventsCheck) {
            checkDepartementsValue();
            // Typing cancels any region pick, so text and region never both drive computeAnswer.
            clearRegions();
        }
        disableEventsCheck = false;
    }

    @OnItemSelected(R.id.region_spinner)
    public void onItemSelected(int position) {
        if (position == 0) return;
        clearTextInput();
        disableSegmentedGroup();
        clearSegmentedGroup();
        String department = getResources().getStringArray(R.array.region_values)[position];
        disableEventsCheck = true;
        departmentsText.setText(department);
    }

    @OnClick(R.id.location_button)
    public void onLocationButtonClick() {
        // Checks permission, then system location, then looks the position up; each missing step
        // asks for it and calls this method again once granted.
        if (LocationManager.hasPermission(getActivity())) {
            if (LocationManager.IsSystemEnabled(getActivity())) {
                showLocationLoader(true);

                // Drops a lookup still running, so repeated taps cannot race to write the text.
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                subscription = locationManager.updateLocation()
                        .observeOn(Schedulers.io())
                        .flatMapSingle(location -> locationApiService.getZipCode(location.getLatitude(), location.getLongitude()))
                        .timeout(15, TimeUnit.SECONDS)
                        .map(zipCodeResponse -> {
                            // A non-empty message in the response counts as failure and ends in
                            // the error toast.
                            if (!TextUtils.isEmpty(zipCodeResponse.getMessage())) {
                                throw new IllegalArgumentException(zipCodeResponse.getMessage());
                            } else {
                                return zipCodeResponse.getZipcode();
                            }})
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(zipCode -> {
                            // Setting the text fires afterTextChanged, which resets the spinner
                            // and enables the distance group for a five-character code.
                            departmentsText.setText(zipCode);
                            showLocationLoader(false);
                        }, error -> {
                            Toast.makeText(getContext(), R.string.position_not_found, Toast.LENGTH_LONG).show();
                            Timber.d(error, "Failed to geolocalize the user");
                            showLocationLoader(false);
                        });
            } else {
                // 3: request code for the location settings activation
                locationManager.checkAndUpdate(getActivity(), LocationManager.REQUEST_CHECK_SETTINGS,
                        this::onLocationButtonClick, () -> {
                        });
            }
        } else {
            // On grant the whole check runs again from the start; refusal is only logged.
            locationManager.checkPermissions(this, () -> {
                        Timber.e("permission granted");
                        onLocationButtonClick();
                    },
                    () -> Timber.e("permission refused")
            );
        }
    }

    private void clearSegmentedGroup() {
        distanceSegmentedGroup.clearCheck();
    }

    private void clearTextInput() {
        departmentsText.setText("");
    }

    private void showLocationLoader(boolean show) {
        // INVISIBLE keeps the bar's space in the layout, so nothing around it shifts.
        locationProgressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

}
