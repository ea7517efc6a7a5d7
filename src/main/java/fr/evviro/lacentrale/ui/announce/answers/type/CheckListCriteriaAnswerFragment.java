/*
 * Shows every possible answer for one criteria as a multiple-choice list, each with a count of
 * matching results, and writes the checked answers back into the vehicle research for one
 * category. onCreate injects the dependencies, builds the adapter and takes the host activity as
 * callback. onViewCreated binds the views and calls getDataCount, which fetches the counts with a
 * token, then loads the stored answers and merges both in onDataLoaded. computeAnswer replaces the
 * criteria's answers with the checked rows and notifies the activity, which must implement
 * CriteriaAnswerContract for the cast in onCreate to succeed.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.adapter.BaseAdapter;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.request.db.DatabaseCriteriaAnswerRequest;
import fr.evviro.lacentrale.service.request.network.AggregationResponse;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswerContract;
import fr.evviro.lacentrale.ui.announce.answers.view.CriteriaAnswerItemView;

import icepick.State;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@FragmentWithArgs
public class CheckListCriteriaAnswerFragment
    extends BaseOkCriteriaAnswerFragment {

    /**
     * criteria and category arrive as fragment arguments and are also saved in instance state, so
     * they are set again after the fragment is recreated.
     */
    @Arg
    @State
    Criteria criteria;
    @Arg
    @State
    Category category;

    @Inject
    VehicleResearchManager vehicleResearchManager;
    @Inject
    LocationManager locationManager;
    @Inject
    AccountRepository accountRepository;

    @BindView(R.id.answers_list)
    ListView listView;
    @BindView(R.id.error_layout)
    ViewGroup errorLayout;
    @BindView(fr.evviro.common.R.id.loading)
    ViewGroup loading;

    /**
     * Created in onCreate rather than with the view, so a rebuilt view gets the same adapter; its
     * row positions are the check positions that computeAnswer reads.
     */
    private BaseAdapter<CriteriaAnswer, CriteriaAnswerItemView> adapter;
    private CriteriaAnswerContract callback;
    /**
     * Set by getDataCount and cancelled in onDestroyView.
     */
    private Subscription subscription;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before getDataCount, which reads the injected repository and
        // managers.
        LaCentraleApplication.GRAPH.inject(this);
        adapter = new BaseAdapter<>(getActivity(), R.layout.item_view_criteria_answer);
        this.callback = (CriteriaAnswerContract) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_list_criteria_answer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Multiple choice mode is what lets getCheckedItemPositions report every checked row in
        // computeAnswer.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);

        loading.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        getDataCount();

        // A tap on the error layout swaps it for the spinner and reruns the whole load, counts and
        // stored answers alike.
        errorLayout.setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            getDataCount();
        });
    }

    private void getDataCount() {
        // Gets the counts with a token. Then, on the main thread, it loads the stored answers and
        // merges the two in onDataLoaded. If the count request or the stored answers fail, the
        // spinner is hidden and the retry layout is shown.
        subscription = accountRepository.getToken(token -> CriteriaAnswerRequestUtils.getAggregationResponse(getActivity(), category, vehicleResearchManager, locationManager, criteria, token))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> Observables.loadDataFromDatabase(new DatabaseCriteriaAnswerRequest(getActivity(), criteria))
                .subscribe(criteriaAnswers -> onDataLoaded(criteriaAnswers, response), e -> {
                    loading.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }), e -> {
                loading.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            });
    }

    @Override
    public void onDestroyView() {
        // The load touches the views, so it stops with them; onViewCreated starts it again.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    private void onDataLoaded(List<CriteriaAnswer> criteriaAnswers, AggregationResponse response) {
        // The spinner is hidden here, and the error handlers in getDataCount hide it on failure.
        loading.setVisibility(View.GONE);

        // Get Count;
        HashMap<String, Integer> keyCountItemsHashMap = CriteriaAnswerRequestUtils.keyCountListToMap(criteria, response);

        // When keyCountListToMap returns null the answers keep the counts they were loaded with.
        // Otherwise counts are matched on the upper-cased answer value, and answers with a null
        // value or no matching key get 0. For example, a map of {RED=12} gives an answer valued
        // "red" a count of 12 and one valued "blue" a count of 0.
        if (keyCountItemsHashMap != null) {
            for (CriteriaAnswer answer : criteriaAnswers) {
                if (answer.getValue() != null && keyCountItemsHashMap.containsKey(answer.getValue().toUpperCase())) {
                    answer.setCount(keyCountItemsHashMap.get(answer.getValue().toUpperCase()));
                } else {
                    answer.setCount(0);
                }
            }
        }

        // The adapter must hold the rows before check states are set by position below.
        adapter.setData(criteriaAnswers);
        adapter.notifyDataSetChanged();

        // A row is checked when the category's research already holds that answer for this
        // criteria, so earlier choices show again when the list reopens.
        for (int position = 0; position < criteriaAnswers.size(); position++) {
            CriteriaAnswer criteriaAnswer = criteriaAnswers.get(position);
            boolean hasCriteria = vehicleResearchManager.getVehicleResearch(category).doesCriteriaHaveAnswer(criteria, criteriaAnswer);
            listView.setItemChecked(position, hasCriteria);
        }
    }

    @Override protected void computeAnswer() {
        // The criteria's answers are cleared first, so the research ends up with exactly the
        // checked rows; with nothing checked, the criteria is left with no answers.
        vehicleResearchManager.getVehicleResearch(category).resetAnswersForCriteria(criteria);
        SparseBooleanArray booleanArray = listView.getCheckedItemPositions();
        for (int i = 0; i < adapter.getCount(); i++) {
            // SparseBooleanArray.get returns false for positions that were never checked, so those
            // rows are skipped.
            if (booleanArray.get(i)) {
                CriteriaAnswer answer = adapter.getItem(i);
                vehicleResearchManager.getVehicleResearch(category).addAnswerToCriteria(criteria, answer);
            }
        }
        // The activity is told only after the research has been updated.
        callback.onChangeAnswer();
    }

    @OnItemClick(R.id.answers_list)
    public void onAnswerClick(int position) {
        String value = adapter.getItem(position).getValue();
        // Picking an answer with a null or empty value clears every check, its own included, which
        // resets the selection; notifyDataSetChanged then redraws the rows.
        if (value == null || value.isEmpty()) {
            listView.clearChoices();
            adapter.notifyDataSetChanged();
        }
    }
}
