/*
 * Shows a single-choice list of answers for one criteria of a vehicle search, and gives each
 * answer a result count. Dependencies are injected in onCreate and views are bound in
 * onViewCreated, which also starts loading. A token is fetched, aggregation counts are requested
 * with it, and then the stored answers are read. onDataLoaded merges the counts into the answers
 * and checks the answer already chosen in the category's VehicleResearch. A click adds the answer
 * to that research and tells the hosting activity through CriteriaAnswerContract, and a tap on the
 * error layout retries the load.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import fr.evviro.common.core.research.VehicleResearch;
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
import fr.evviro.lacentrale.ui.core.BaseFragment;

import icepick.State;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@FragmentWithArgs
public class SimpleListCriteriaAnswerFragment extends BaseFragment {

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
    /**
     * Set from the hosting activity in onCreate. The cast throws ClassCastException if that
     * activity does not implement CriteriaAnswerContract.
     */
    private CriteriaAnswerContract callback;
    private BaseAdapter<CriteriaAnswer, CriteriaAnswerItemView> adapter;
    /**
     * Holds the running load so that onDestroyView can stop it.
     */
    private Subscription subscription;

    @BindView(R.id.answers_list)
    ListView listView;

    @BindView(fr.evviro.common.R.id.loading)
    ViewGroup loading;

    @BindView(R.id.errorLayout)
    ViewGroup errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the adapter is built and before any view exists, so every field
        // getDataCount uses is ready when onViewCreated starts the load.
        LaCentraleApplication.GRAPH.inject(this);
        this.adapter = new BaseAdapter<>(getActivity(), R.layout.item_view_criteria_answer);
        callback = (CriteriaAnswerContract) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_simple_list_criteria_answer, container, false);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        listView.setAdapter(adapter);
        // In single choice mode each setItemChecked(i, true) unchecks the other rows, so at most
        // one row stays checked.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        loading.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        getDataCount();
        // A retry resets the views to the loading state and calls the same load again, which
        // replaces the stored subscription.
        errorLayout.setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            getDataCount();
        });
    }

    /**
     * The database read of the stored answers for this criteria starts only after the counts have
     * arrived. onDataLoaded therefore always gets both results together.
     */
    public void getDataCount() {

        // Fetches a token, then the aggregation counts. Results come back on the main thread, and
        // a failure of the counts or of the stored answers shows the error layout.
        subscription = accountRepository.getToken(token -> CriteriaAnswerRequestUtils.getAggregationResponse(getActivity(), category, vehicleResearchManager, locationManager, criteria, token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aggregationResponse -> {
                    Observables.loadDataFromDatabase(new DatabaseCriteriaAnswerRequest(getActivity(), criteria))
                            .subscribe(answers -> {
                                onDataLoaded(answers, aggregationResponse);
                            }, error -> {
                                loading.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                            });
                }, error -> {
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

    private void onDataLoaded(List<CriteriaAnswer> data, AggregationResponse aggregationResponse) {
        loading.setVisibility(View.GONE);
        // Lookups use the upper-cased answer value. For example, an answer "diesel" matches the
        // key "DIESEL" and takes its count, say 42. An answer with a null value, or with no
        // matching key, gets 0. When counter is null the loop is skipped and counts are left as
        // they were.
        HashMap<String, Integer> counter = CriteriaAnswerRequestUtils.keyCountListToMap(criteria, aggregationResponse);
        if (counter != null) {
            for (CriteriaAnswer answer : data) {
                if (answer.getValue() != null && counter.containsKey(answer.getValue().toUpperCase()))
                    answer.setCount(counter.get(answer.getValue().toUpperCase()).intValue());
                else
                    answer.setCount(0);
            }
        }

        adapter.setData(data);

        for (int i = 0; i < data.size(); i++) {
            // The research is fetched again for each row. When the category has none, every row
            // stays unchecked.
            VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
            boolean checked = vehicleResearch != null
                    && vehicleResearch.doesCriteriaHaveAnswer(criteria, adapter.getItem(i));

            listView.setItemChecked(i, checked);
        }
        // Redraws the rows once both the counts and the checked states are in place.
        adapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.answers_list)
    public void onAnswerClick(int position) {
        CriteriaAnswer answer = adapter.getItem(position);

        // The answer is added to the category's current research before the activity is notified,
        // so the callback sees the updated research.
        VehicleResearch research = vehicleResearchManager.getVehicleResearch(category);

        research.addAnswerToCriteria(criteria, answer);

        callback.onChangeAnswer();
    }
}
