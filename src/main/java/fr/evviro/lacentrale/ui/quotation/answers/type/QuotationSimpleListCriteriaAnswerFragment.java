/*
 * Shows a single-choice list of answers for one quotation criterion and records the one tapped.
 * Each onResume starts a load chosen by view type: versions from the network chained into an
 * optional-answer request, a network answer list sorted by label, or a database query; onPause
 * cancels it. Failure or an empty result swaps the loading view for a tappable error view that
 * retries. A tap stores the answer in the category's research, resets later steps and notifies the
 * host activity.
 */
package fr.evviro.lacentrale.ui.quotation.answers.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.adapter.BaseAdapter;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaAnswerDao;
import fr.evviro.lacentrale.service.request.db.QuotationCategoryRequest;
import fr.evviro.lacentrale.service.request.network.QuotationCriteriaAnswerRequest;
import fr.evviro.lacentrale.service.request.network.QuotationOptionalCriteriaAnswerRequestFactory;
import fr.evviro.lacentrale.service.request.network.QuotationVersionRequest;
import fr.evviro.lacentrale.service.request.response.QuotationCriteriaAnswerArrayList;
import fr.evviro.lacentrale.service.request.response.QuotationVersionArrayList;
import fr.evviro.lacentrale.ui.core.BaseFragment;
import fr.evviro.lacentrale.ui.quotation.answers.event.QuotationCriteriaAnswerChoosenCallback;
import fr.evviro.lacentrale.ui.quotation.answers.view.QuotationCriteriaAnswerItemView;

import icepick.State;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@FragmentWithArgs
public class QuotationSimpleListCriteriaAnswerFragment extends BaseFragment {
    /**
     * Filled from the fragment arguments and kept in saved state; retrieveData and onAnswerClick
     * dereference both.
     */
    @Arg @State QuotationCriteria criteria;
    @Arg @State QuotationCategory category;

    @Inject QuotationResearchManager quotationResearchManager;
    @Inject QuotationOptionalCriteriaAnswerRequestFactory quotationOptionalCriteriaAnswerRequestFactory;
    @Inject QuotationCriteriaAnswerDao quotationCriteriaAnswerDao;

    @BindView(R.id.answers_list) ListView listView;
    @BindView(fr.evviro.common.R.id.loading) RelativeLayout loadingLayout;
    @BindView(R.id.error) RelativeLayout errorLayout;

    /**
     * Created in onCreate rather than with the view, so a recreated view reattaches the same
     * adapter and its last data.
     */
    private BaseAdapter<QuotationCriteriaAnswer, QuotationCriteriaAnswerItemView> adapter;
    /**
     * Cast from the host activity in onCreate; a host that does not implement the callback throws
     * ClassCastException there.
     */
    private QuotationCriteriaAnswerChoosenCallback callback;
    /**
     * The running load, or null; cancelLoad keeps at most one alive.
     */
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LaCentraleApplication.GRAPH.inject(this);

        callback = (QuotationCriteriaAnswerChoosenCallback) getActivity();
        adapter = new BaseAdapter<>(getActivity(), R.layout.item_view_quotation_criteria_answer);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_list_criteria_answer, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view1, position, id) -> QuotationSimpleListCriteriaAnswerFragment.this.onAnswerClick(parent, view1, position, id));
        // While the adapter has no items, the list shows the loading layout in their place.
        listView.setEmptyView(loadingLayout);

        errorLayout.setVisibility(View.GONE);
        errorLayout.setOnClickListener(v -> retrieveData());
    }

    private void retrieveData() {
        // Cancelling first stops an older load from delivering after a newer one. Earlier data
        // stays visible until new data arrives, because the empty view appears only with no items.
        cancelLoad();
        listView.setEmptyView(loadingLayout);
        errorLayout.setVisibility(View.GONE);

        // View types other than these three start no load, so the loading layout stays.
        switch (criteria.getViewType()) {
            case simpleList: {
                // subscribeOn runs both network steps, including the flatMap into
                // toOptionalRequest, on the io scheduler; results arrive on the main thread.
                subscription = Observables.loadDataFromNetwork(new QuotationVersionRequest(getContext(), quotationResearchManager, category))
                        .subscribeOn(Schedulers.io())
                        .flatMap(this::toOptionalRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDataLoaded, e -> onError(e));
                break;
            }
            case quoteYearList: {
                subscription = Observables.loadDataFromNetwork(new QuotationCriteriaAnswerRequest(getContext(), quotationResearchManager, criteria))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map((list) -> {
                            // This map follows observeOn, so the sort runs on the main thread.
                            // Labels compare as strings, descending: "2019", "2021", "2020" become
                            // "2021", "2020", "2019". This matches numeric order only while the
                            // labels are the same length.
                            Collections.sort(list, (lhs, rhs) -> rhs.getLabel().compareTo(lhs.getLabel()));
                            return list;
                        })
                        .subscribe(this::onDataLoaded, e -> onError(e));
                break;
            }
            case quoteCategoryList: {
                // No scheduler is set on this chain, so the query thread is whatever
                // Observables.loadDataFromDatabase uses.
                QuotationCategoryRequest request = new QuotationCategoryRequest(getContext(), quotationCriteriaAnswerDao);
                request.setQuotationCriteria(criteria);

                subscription = Observable.just(request)
                        .flatMap(Observables::loadDataFromDatabase)
                        .subscribe(this::onDataLoaded, e -> onError(e));
                break;
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        retrieveData();
    }

    @Override public void onPause() {
        // Cancelling here keeps results from reaching the views while the fragment is paused.
        cancelLoad();
        super.onPause();
    }

    private void cancelLoad() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * The Throwable is not inspected; every failure shows the same retry view.
     */
    private void onError(Throwable e) {
        listView.setEmptyView(errorLayout);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private Observable<QuotationCriteriaAnswerArrayList> toOptionalRequest(QuotationVersionArrayList list) {
        return quotationOptionalCriteriaAnswerRequestFactory.getQuotationCriteriaAnswerArrayListObservable(criteria, list);
    }

    private void onAnswerClick(AdapterView<?> parent, View view, int position, long id) {
        QuotationCriteriaAnswer answer = adapter.getItem(position);
        // The answer is stored before the callback because the host finishes in response. For a
        // criterion at step 2, resetStep receives 3.
        QuotationResearch research =quotationResearchManager.getQuotationResearch(category);
        research.addQuotationCriteria(criteria, answer);
        research.resetStep(criteria.getStep() + 1);
        callback.onAnswerChoosen();
    }

    public void onDataLoaded(List<QuotationCriteriaAnswer> list) {
        // An empty result counts as a failure and leaves the adapter's earlier contents unchanged.
        if (list.isEmpty()) {
            onError(new Throwable("Empty content"));
            return;
        }
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }
}
