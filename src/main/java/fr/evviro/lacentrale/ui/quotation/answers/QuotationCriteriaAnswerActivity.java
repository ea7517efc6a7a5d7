/*
 * Shows the answer-picking screen for one quotation criterion. It reads the criterion and category
 * from the launch Intent, titles the toolbar with the criterion label, and puts a list fragment
 * chosen by the criterion's view type into content_nav. A pick reported through onAnswerChoosen
 * closes the activity with RESULT_OK.
 */
package fr.evviro.lacentrale.ui.quotation.answers;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.util.Fragments;
import fr.evviro.lacentrale.ui.core.BaseActivity;
import fr.evviro.lacentrale.ui.quotation.answers.event.QuotationCriteriaAnswerChoosenCallback;

public class QuotationCriteriaAnswerActivity extends BaseActivity implements QuotationCriteriaAnswerChoosenCallback {
    /**
     * Intent keys for Parcelable extras; EXTRA_CRITERIA must be present because initTitle and
     * initContent dereference criteria.
     */
    public static final String EXTRA_CRITERIA = "EXTRA_CRITERIA";
    public static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";

    @BindView(R.id.toolBar) Toolbar toolbar;

    private QuotationCriteria criteria;
    private QuotationCategory category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_criteria_answers);

        LaCentraleApplication.GRAPH.inject(this);
        // ButterKnife.bind must follow setContentView, since it looks up toolBar in the inflated
        // layout, and must precede setSupportActionBar, which needs the bound toolbar.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        criteria = getIntent().getParcelableExtra(EXTRA_CRITERIA);
        category = getIntent().getParcelableExtra(EXTRA_CATEGORY);

        initTitle();
        initContent();
    }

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
        // simpleList, quoteYearList and quoteCategoryList use the flat list fragment, and
        // quoteModelList and quoteBrandList use the sectioned one; any other view type adds no
        // fragment.
        switch (criteria.getViewType()) {
            case simpleList:
            case quoteYearList:
            case quoteCategoryList: {
                setContent(Fragments.buildQuotationSimpleListCriteriaAnswerFragment(criteria, category), false);
                break;
            }
            case quoteModelList:
            case quoteBrandList: {
                setContent(Fragments.buildQuotationSectionedListCriteriaAnswerFragment(criteria, category), false);
                break;
            }
        }
    }

    /**
     * replace swaps out whatever fragment occupies content_nav; both callers pass false, so Back
     * leaves the activity.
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
            // Up finishes without setResult, so the caller gets the default RESULT_CANCELED.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by the answer fragment after it has stored the chosen answer; the result carries no
     * data Intent.
     */
    @Override
    public void onAnswerChoosen() {
        setResult(RESULT_OK);
        finish();
    }
}
