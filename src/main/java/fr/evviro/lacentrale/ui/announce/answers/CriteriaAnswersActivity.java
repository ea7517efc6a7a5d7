/*
 * Shows the answer screen for one search criterion. onCreate reads the Criteria and Category from
 * the launching intent and uses the criterion's label as the action bar title. On a first creation
 * only, it places the fragment that matches the criterion's view type into R.id.content_nav. That
 * fragment later calls onChangeAnswer, which returns RESULT_OK and closes the screen. The Up arrow
 * closes the screen through onOptionsItemSelected.
 */
package fr.evviro.lacentrale.ui.announce.answers;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.util.Fragments;
import fr.evviro.lacentrale.ui.core.BaseActivity;

import javax.inject.Inject;

/**
 * Hosts the answer screen of one search criterion. Its fragments cast this activity to
 * CriteriaAnswerContract, so it must keep implementing it.
 */
public class CriteriaAnswersActivity extends BaseActivity implements CriteriaAnswerContract {
    /**
     * Intent extra keys. The launcher must put a Parcelable Criteria and Category under these
     * exact strings.
     */
    public static final String EXTRA_CRITERIA = "EXTRA_CRITERIA";
    public static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";

    @Inject
    VehicleResearchManager vehicleResearchManager;

    private Toolbar toolbar;

    private Criteria criteria;
    private Category category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_criteria_answers);

        // Injection runs after setContentView, so vehicleResearchManager is null until this line.
        LaCentraleApplication.GRAPH.inject(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line before makes getSupportActionBar non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both extras are put by CriteriaListingFragment; a launch without EXTRA_CRITERIA fails in
        // initTitle.
        criteria = getIntent().getParcelableExtra(EXTRA_CRITERIA);
        // A missing category extra gives null, which is passed on to the chosen fragment
        // unchanged.
        category = getIntent().getParcelableExtra(EXTRA_CATEGORY);

        initTitle();
        // A recreated activity keeps the fragment the manager restored instead of adding a second
        // one.
        if (savedInstanceState == null) {
            initContent();
        }
    }

    /**
     * On tablets the base orientation rule is skipped, so the screen can rotate freely. Phones
     * keep the base behaviour.
     */
    @Override
    protected void setOrientation() {
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            super.setOrientation();
        }
    }

    private void initTitle() {
        getSupportActionBar().setTitle(criteria.getLabel());
    }

    private void initContent() {
        // A view type with no case here falls to default, which adds no fragment, so the screen
        // shows only the toolbar.
        switch (criteria.getViewType()) {
            case simpleList:
                setContent(Fragments.buildSimpleListCriteriaAnswerFragment(criteria, category), false);
                break;
            case checkList:
                setContent(Fragments.buildCheckListCriteriaAnswerFragment(criteria, category), false);
                break;
            case brandSearch:
            case brandModelSearch: // makes picked one by one: VehicleResearch keeps adding them
                setContent(Fragments.buildBrandCriteriaAnswerFragment(criteria, category), false);
                break;
            case modelSearch:
                setContent(Fragments.buildModelCriteriaAnswerFragment(criteria, category), false);
                break;
            case generationSearch:
                setContent(Fragments.buildGenerationCriteriaAnswerFragment(criteria, category), false);
                break;
            case districtPicker:
                setContent(Fragments.buildDistrictPickerCriteriaAnswerFragment(criteria, category), false);
                break;
            case minMax:
                setContent(Fragments.buildMinMaxCriteriaAnswerFragment(criteria, category), false);
                break;
            case priceSelection:
                setContent(Fragments.buildPriceSelectionCriteriaAnswerFragment(criteria, category), false);
                break;
            case numericInput:
                setContent(Fragments.buildNumericCriteriaAnswerFragment(criteria, category), false);
                break;
            case optionSearch:
                setContent(Fragments.buildOptionCriteriaAnswerFragment(criteria, category), false);
                break;
            default:
                break;
        }
    }

    /**
     * replace, not add, so R.id.content_nav holds one fragment at a time. A fragment not yet added
     * has a null getTag(), so fragments built here are placed untagged. Every call in this class
     * passes false, so nothing goes on the back stack and Back leaves the activity.
     */
    protected void setContent(Fragment f, boolean addToBackStack) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            t.addToBackStack(f.getTag());
        }
        t.replace(R.id.content_nav, f, f.getTag()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Consumes the home click, so the base class never sees it.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onChangeAnswer() {
        // RESULT_OK makes CriteriaListingFragment reload its criteria. Up and Back finish without
        // setting a result.
        setResult(RESULT_OK);
        // setResult comes first so the result is set before the activity closes.
        finish();
    }
}
