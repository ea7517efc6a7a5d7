/*
 * Lists the search criteria for one vehicle category and sends each one to a separate activity to
 * be answered. It also counts the vehicle versions that match the answers so far. The research
 * state lives in QuotationResearchManager, keyed by category, and is looked up again each time
 * rather than cached here. Once the research reaches its max step, refreshVersions fetches
 * versions on an I/O thread and keeps only those matching the answered fields. Back on the main
 * thread it updates the search button text and the lock on optional criteria. Inside a listing
 * activity the button is hidden and the list is posted on the bus instead.
 */
package fr.evviro.lacentrale.ui.quotation.search.criteria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Optional;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.adapter.BaseAdapter;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;
import fr.evviro.lacentrale.service.request.network.QuotationVersionRequest;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseFragment;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.quotation.answers.QuotationCriteriaAnswerActivity;
import fr.evviro.lacentrale.ui.quotation.listing.QuotationListingActivity;
import fr.evviro.lacentrale.ui.quotation.search.event.QuotationCriteriaChangedEvent;

import icepick.State;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@FragmentWithArgs
public class QuotationCriteriaListingFragment extends BaseFragment {
    @Inject
    QuotationResearchManager quotationResearchManager;
    @Inject
    QuotationCriteriaDao quotationCriteriaDao;
    @Inject
    PinPointHelper pinPointHelper;

    @BindView(R.id.criteria_list)
    ListView listView;

    @Nullable
    @BindView(R.id.reset_button)
    TextView resetButton;

    @BindView(R.id.search_button)
    LinearLayout searchButton;

    @BindView(R.id.search_button_text)
    TextView searchButtonText;

    /**
     * Created in onCreate, before any view exists, and attached to the list in onViewCreated. Its
     * data is replaced on every resume.
     */
    private BaseAdapter<QuotationCriteria, QuotationCriteriaViewItem> adapter;
    /**
     * A RESULT_OK from either the answer screen or the listing/detail screen triggers a version
     * refresh in onActivityResult.
     */
    public static final int ANSWER_REQUEST = 1;
    private static final int LISTING_REQUEST = 2;

    @Arg
    @State
    QuotationCategory category;
    private MenuItem resetMenuItem;
    /**
     * Holds the latest filtered result. While it is null, onSearchClick opens nothing and
     * updateButtonText leaves the button untouched.
     */
    private List<QuotationVersion> quotationVersions;
    /**
     * The in-flight version request. Each refresh replaces it, and onDestroyView cancels it.
     */
    private Subscription versionsSubscription;
    @Inject
    RxBus rxBus;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads quotationResearchManager, pinPointHelper or
        // rxBus.
        LaCentraleApplication.GRAPH.inject(this);
        adapter = new BaseAdapter<>(getActivity(), R.layout.item_view_quotation_criteria);

        // This fallback applies when neither arguments nor saved state supplied the category. The
        // version list is seeded from the intent the same way, so the button can act before any
        // network result arrives.
        if (category == null) {
            category = getActivity().getIntent().getParcelableExtra("EXTRA_CATEGORY");
        }
        if (quotationVersions == null) {
            quotationVersions = getActivity().getIntent().getParcelableArrayListExtra("EXTRA_VERSIONS");
        }

        // This is needed for onCreateOptionsMenu to be called, which adds the reset item.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quotation_criteria_listing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        listView.setAdapter(adapter);
        // Inside QuotationListingActivity the search button is hidden, and onVersionRetrieved
        // posts results on the RxBus instead.
        if (isListingParent()) {
            searchButton.setVisibility(View.GONE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
        }

        final QuotationResearch quotationResearch = quotationResearchManager.getQuotationResearch(category);

        // The button is active only once the current step reaches the max step; 0.7 alpha marks it
        // disabled. refreshVersions applies the same rule again right after.
        if (quotationResearch.getCurrentStep() >= quotationResearch.getMaxStep()) {
            searchButton.setEnabled(true);
            searchButton.setAlpha(1);
        } else {
            searchButton.setEnabled(false);
            searchButton.setAlpha(0.7f);
        }
        refreshVersions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading the criteria on each resume makes answers given in
        // QuotationCriteriaAnswerActivity appear on return.
        onDataLoaded(quotationResearchManager.getQuotationResearch(category).getQuotationCriteriasAsList());
    }

    @Override
    public void onDestroyView() {
        // The version request's callback touches the views and resources, so it stops with them.
        if (versionsSubscription != null) {
            versionsSubscription.unsubscribe();
            versionsSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_quotation_criteria_listing_menu, menu);

        resetMenuItem = menu.findItem(R.id.menu_quotation_criteria_reset);
        // The menu may be built after refreshVersions has already run, so the reset item's
        // visibility is set here too. It is shown only while the research is not in its reset
        // state.
        if (resetMenuItem != null)
            resetMenuItem.setVisible(!quotationResearchManager.getQuotationResearch(category).isResearchReset());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_quotation_criteria_reset: {
                resetSearch();
                return true;
            }

            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Optional
    @OnClick(R.id.reset_button)
    void onResetClick() {
        resetSearch();
    }

    /**
     * Asks for confirmation first. "Yes" clears the research with clearAll(1), redraws the list
     * and refetches versions. "No" leaves everything as it was.
     */
    private void resetSearch() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.quotation_search_reset_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    quotationResearchManager.getQuotationResearch(category).clearAll(1);
                    adapter.notifyDataSetChanged();
                    refreshVersions();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> {
                })
                .show();
    }

    /**
     * Runs on the I/O thread for each fetched version. For every answered criterion whose field is
     * one of the five known names, the answer's value must equal the version's matching attribute
     * as text, or the version is dropped. Unanswered criteria, null answer values and other field
     * names never exclude a version. Example: an answer "5" for "portes" keeps a 5-door version
     * and drops a 3-door one.
     */
    private Boolean filterVersion(QuotationVersion version) {

        final QuotationResearch quotationResearch = quotationResearchManager.getQuotationResearch(category);

        for (QuotationCriteria criteria : quotationResearch.getQuotationCriteriasAsList()) {
            final QuotationCriteriaAnswer answer = quotationResearch.getQuotationCriteriaAnswer(criteria);
            final String field = criteria.getValue();

            if (answer != null) {
                String value = answer.getValue();
                // criteria.getValue() must be non-null for any answered criterion, since equals is
                // called on it.
                if (field.equals("puissance")) {
                    if (value != null && !value.equals(Integer.toString(version.getPower())))
                        return false;

                } else if (field.equals("cylindree")) {
                    if (value != null && !value.equals(Integer.toString(version.getCylindree())))
                        return false;
                } else if (field.equals("portes")) {
                    if (value != null && !value.equals(Integer.toString(version.getDoors())))
                        return false;
                } else if (field.equals("energie")) {
                    // String.valueOf turns a null energy into the text "null" instead of throwing,
                    // so such a version matches only an answer with that exact text.
                    if (value != null && !value.equals(String.valueOf(version.getEnergy())))
                        return false;
                } else if (field.equals("boite_vitesse")) {
                    if (value != null && !value.equals(String.valueOf(version.getGearBox())))
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * A failed fetch disables the search button and leaves the previous version list and button
     * text as they were.
     */
    private void onError(final Throwable e) {
        searchButton.setEnabled(false);
        searchButton.setActivated(false);
    }

    /**
     * This is the main-thread end of refreshVersions. It stores the filtered list, posts it when
     * hosted by a listing activity, then updates the button and the optional-criteria lock.
     */
    private void onVersionRetrieved(final List<QuotationVersion> quotationVersions) {
        this.quotationVersions = quotationVersions;

        if (isListingParent()) {
            rxBus.post(new QuotationCriteriaChangedEvent(category, quotationVersions));
        }

        updateButtonText();

        updateNonRequiredCriterias();
    }

    private void updateButtonText() {
        // The label depends on the count: 0 shows the no-results text, 1 to 499 use the plural
        // string with the count, and 500 or more show the fixed "more than 500" text. For example,
        // 42 versions give the plural form for 42.
        if (quotationVersions != null) {
            searchButton.setEnabled(quotationVersions.size() > 0);
            searchButton.setAlpha(quotationVersions.size() > 0 ? 1 : 0.7f);

            final int versions = quotationVersions.size();
            final String text;

            if (versions == 0) {
                text = getResources().getString(R.string.vehicle_research_no_results);
            } else if (versions < 500) {
                text = String.format(getResources().getQuantityString(R.plurals.quotation_listing_result, versions),
                        versions);
            } else {
                text = getResources().getString(R.string.quotation_research_more_than_500_results);
            }

            searchButtonText.setText(text);
        }
    }

    private void updateNonRequiredCriterias() {
        final QuotationResearch quotationResearch = quotationResearchManager.getQuotationResearch(category);

        // Optional criteria are locked only when nothing matches and the current step is exactly
        // one past the last mandatory step. Any other state unlocks them. Example: last mandatory
        // step 3, current step 4 and zero versions gives locked; current step 5 gives unlocked.
        if (quotationVersions.size() == 0 && quotationResearch.getCurrentStep() == quotationResearch.getLastMandatoryStep() + 1) {
                lockNonRequiredCriteria(true);
        } else {
            lockNonRequiredCriteria(false);
        }

        // Redraws the rows after the lock state changes.
        adapter.notifyDataSetChanged();
    }

    private void onDataLoaded(final List<QuotationCriteria> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.criteria_list)
    public void onCriteriaClick(final int position) {
        // The selected criterion and the category go to the answer screen, and its OK result
        // triggers a refresh through onActivityResult.
        final QuotationCriteria criteria = adapter.getItem(position);

        startActivityForResult(new Intent(getActivity(), QuotationCriteriaAnswerActivity.class)
                .putExtra("EXTRA_CRITERIA", criteria)
                .putExtra("EXTRA_CATEGORY", category), ANSWER_REQUEST);
    }

    @OnClick(R.id.search_button)
    public void onSearchClick() {
        if (quotationVersions == null) {
            return;
        }

        // The tracking event is sent whenever a list exists, even an empty one where nothing
        // opens.
        pinPointHelper.sendEvent("Affiner_cote");

        // Two or more versions open the listing, exactly one opens its detail directly, and zero
        // opens nothing. Both paths use LISTING_REQUEST, so an OK return refreshes the versions.
        if (quotationVersions.size() > 1) {
            startActivityForResult(Intents.createQuotationListing(getActivity(), quotationVersions, category), LISTING_REQUEST);
        } else if (quotationVersions.size() > 0) {
            startActivityForResult(Intents.createQuotationDetail(getActivity(), quotationVersions.get(0), category), LISTING_REQUEST);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Other request codes and non-OK results are ignored.
        if ((requestCode == ANSWER_REQUEST || requestCode == LISTING_REQUEST) && resultCode == Activity.RESULT_OK) {
            refreshVersions();
        }
    }

    private void refreshVersions() {
        final QuotationResearch quotationResearch = quotationResearchManager.getQuotationResearch(category);

        // Depending on the layout and on when the menu was built, either the inline reset button
        // or the menu item may be present. Each is updated only if it exists.
        if (resetButton != null) {
            resetButton.setVisibility(quotationResearch.isResearchReset() ? View.GONE : View.VISIBLE);
        }
        if (resetMenuItem != null) {
            resetMenuItem.setVisible(!quotationResearch.isResearchReset());
        }

        // Versions are fetched only once the max step is reached. Otherwise the button is disabled
        // with the default label, and the last fetched list is kept.
        if (quotationResearch.getCurrentStep() >= quotationResearch.getMaxStep()) {
            searchButton.setEnabled(true);
            searchButton.setAlpha(1);

            final QuotationVersionRequest request = new QuotationVersionRequest(getContext(), quotationResearchManager, category);
            // Cancelling the older request means only the newest result reaches
            // onVersionRetrieved.
            if (versionsSubscription != null) {
                versionsSubscription.unsubscribe();
            }
            // The network list is split into single versions, filtered against the answers, tagged
            // with the category and gathered back into one list. The filter and map run on the I/O
            // thread; only the final list is delivered on the main thread, where views are
            // touched.
            versionsSubscription = Observables.loadDataFromNetwork(request)
                    .subscribeOn(Schedulers.io())
                    .flatMap(Observable::from)
                    .filter(version -> filterVersion(version))
                    .map(version -> {
                        version.setQuotationCategory(category);
                        return version;
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(quotationVersions -> onVersionRetrieved(quotationVersions),
                            throwable -> onError(throwable));
        } else {
            searchButton.setEnabled(false);
            searchButton.setAlpha(0.7f);
            searchButtonText.setText("Rechercher");
        }
    }

    private void lockNonRequiredCriteria(final boolean locked) {
        // The research itself decides which criteria lie above the mandatory steps; this only
        // passes the flag through.
        quotationResearchManager.getQuotationResearch(category).lockAboveMandatorySteps(locked);
    }

    private boolean isListingParent() {
        return getActivity() instanceof QuotationListingActivity;
    }
}
