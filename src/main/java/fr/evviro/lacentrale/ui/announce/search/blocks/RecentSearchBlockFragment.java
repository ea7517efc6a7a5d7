/*
 * Shows the most recent vehicle search as a summary; tapping it restores that search and opens the
 * announce listing. On resume it subscribes to the history repository's most recent entry and
 * delivers it on the main thread to onResearchLoaded. That method switches between the empty view
 * and the content, builds a bullet summary through appendCriteriaItems, and installs the click
 * handler. onHistoryChosen rebuilds the category's VehicleResearch from the stored answers and
 * sort, then starts the listing. Injection and view binding happen in onViewCreated, so the fields
 * are set before onResume uses them.
 */
package fr.evviro.lacentrale.ui.announce.search.blocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import fr.evviro.common.R;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.core.sort.SortConfiguration;
import fr.evviro.common.core.sort.SortConfigurations;
import fr.evviro.common.utils.StringUtils;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.model.Answers;
import fr.evviro.lacentrale.model.ResearchHistory;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;
import fr.evviro.lacentrale.ui.core.BaseFragment;
import fr.evviro.lacentrale.ui.core.util.Intents;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class RecentSearchBlockFragment extends BaseFragment {

    @Inject
    VehicleResearchManager vehicleResearchManager;

    @Inject
    HistoricSearchesRepository historicSearchesRepository;

    @Inject
    Gson gson;

    @BindView(2131296538)
    ViewGroup emptyView;

    @BindView(R.id.content)
    ViewGroup content;

    @BindView(2131296622)
    TextView date;

    @BindView(2131296623)
    TextView details;

    @BindString(fr.evviro.lacentrale.R.string.multiple_selection)
    String multipleSelection;

    /**
     * Kept so that onResume can cancel an earlier load before starting another and onPause can
     * cancel the pending one; onPause sets it back to null.
     */
    private Subscription recentSearchSubscription;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(fr.evviro.lacentrale.R.layout.fragment_recent_search_block, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Has to run before onResume, which reads historicSearchesRepository, and before
        // onResearchLoaded, which reads gson.
        LaCentraleApplication.GRAPH.inject(this);

        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cancels any earlier load so that two loads do not both update the views.
        if (recentSearchSubscription != null) {
            recentSearchSubscription.unsubscribe();
        }
        recentSearchSubscription = historicSearchesRepository.getMostRecent()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                    Timber.e(throwable, "Failed to load the most recent search from historic");
                    return null;
                })
                .subscribe(this::onResearchLoaded, throwable -> Timber.e(throwable, "Failed to load the most recent search from historic"));
    }

    @Override
    public void onPause() {
        // Unsubscribing here stops results from reaching the views while the fragment is paused.
        if (recentSearchSubscription != null) {
            recentSearchSubscription.unsubscribe();
            recentSearchSubscription = null;
        }
        super.onPause();
    }

    private void onResearchLoaded(final ResearchHistory researchHistory) {
        if (researchHistory == null) {
            emptyView.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);

            date.setText(StringUtils.formatDate(researchHistory.date));

            // The answers are stored as JSON on the history entry and parsed on every load; the
            // click listener below captures this parsed object.
            final Answers answers = gson.fromJson(researchHistory.jsonCriteriaAnswers, Answers.class);

            // The summary uses the record's category string, while the click handler uses
            // answers.category.
            details.setText(appendCriteriaItems(answers, researchHistory.category));

            // Setting the listener on each load ties it to the latest entry; the sort
            // configuration is resolved only on tap, from the stored sort and order.
            content.setOnClickListener(view -> {
                onHistoryChosen(answers.category, answers.criteriaAnswers,
                        SortConfigurations.getSortConfiguration(
                                SortConfigurations.SortType.ANNOUNCE,
                                researchHistory.sort,
                                researchHistory.order));
            });
        }
    }

    /**
     * Writes one bullet line per item, each ending in a newline: first the uppercased category
     * name, then each non-empty criterion label with its answer. For example, category "car" with
     * {Energie: [a]} gives "• Type Véhicule : CAR" and then "• Energie : " followed by the string
     * form of a. Criterion lines follow the map's key iteration order.
     */
    private String appendCriteriaItems(Answers answers, String categoryName) {

        final StringBuilder builder = new StringBuilder();

        builder.append("\u2022 ");
        builder.append("Type V\u00e9hicule : ");
        builder.append(categoryName.toUpperCase());
        builder.append("\n");

        // With a null map the result is the category line alone.
        if(answers.criteriaAnswers != null) {
            for (String key : answers.criteriaAnswers.keySet()) {
                // A criterion without answers gets no line.
                if (answers.criteriaAnswers.get(key).isEmpty()) {
                    continue;
                }
                builder.append("\u2022 ");
                builder.append(key);
                builder.append(" : ");
                // A list with more than one answer collapses to the multipleSelection text; a
                // single answer is appended through its string form.
                builder.append(answers.criteriaAnswers.get(key).size() > 1 ? multipleSelection : answers.criteriaAnswers.get(key).iterator().next());
                builder.append("\n");
            }
        }

        return builder.toString();
    }

    /**
     * Copies stored answers only into criteria whose label is a key of the stored map; stored keys
     * that match no current criterion are ignored.
     */
    private void onHistoryChosen(final Category category, final Map<String, List<CriteriaAnswer>> criteriaAnswers, final SortConfiguration sortConfiguration) {
        final VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        // Reset comes first so that criteria absent from the stored search do not keep answers
        // from an earlier search.
        vehicleResearch.reset();

        Category askedCategory = category;

        for (Criteria criteria : vehicleResearch.getCriteriasAsList()) {
            if (criteriaAnswers != null && criteriaAnswers.containsKey(criteria.getLabel())) {
                // Answers go into a HashSet, so duplicates in the stored list collapse to one, as
                // judged by their equals.
                vehicleResearch.addAnswersToCriteria(criteria, new HashSet<>(criteriaAnswers.get(criteria.getLabel())));
            }
        }

        vehicleResearch.setSortConfiguration(sortConfiguration);

        final Intent intent = Intents.createAnnounceListing(getActivity(), askedCategory);
        startActivity(intent);
    }
}
