/*
 * Shows a searchable list of answers for one quotation criteria, grouped under letter headers,
 * loads those answers from the network, and records the answer the user taps. onCreate builds the
 * adapter and its header rule. onViewCreated binds the views and wires clicks. onResume starts a
 * debounced search filter and a network load, and onPause cancels both. criteriaAnswers holds the
 * loaded list: the filter reads it on a computation thread and onDataLoaded replaces it on the
 * main thread. A tap stores the answer in the category's quotation research and notifies the
 * hosting activity through the callback.
 */
package fr.evviro.lacentrale.ui.quotation.answers.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout

import androidx.appcompat.widget.SearchView

import butterknife.BindView
import butterknife.ButterKnife

import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView

import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.adapter.HeadersAdapter
import fr.evviro.lacentrale.core.quotation.QuotationCategory
import fr.evviro.lacentrale.core.quotation.QuotationCriteria
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer
import fr.evviro.lacentrale.core.research.QuotationResearchManager
import fr.evviro.lacentrale.core.rx.Observables
import fr.evviro.lacentrale.service.request.network.QuotationCriteriaAnswerRequest
import fr.evviro.lacentrale.service.request.response.QuotationCriteriaAnswerArrayList
import fr.evviro.lacentrale.ui.announce.search.criteria.view.StringHeaderViewItem
import fr.evviro.lacentrale.ui.core.BaseFragment
import fr.evviro.lacentrale.ui.quotation.answers.event.QuotationCriteriaAnswerChoosenCallback
import fr.evviro.lacentrale.ui.quotation.answers.view.QuotationCriteriaAnswerItemView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.apache.commons.lang3.math.NumberUtils

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

import timber.log.Timber

@FragmentWithArgs
public class QuotationSectionedListCriteriaAnswerFragment : BaseFragment() {

    @BindView(R.id.answers_list)
    lateinit var listView: StickyListHeadersListView
    @BindView(fr.evviro.common.R.id.loading)
    lateinit var loadingLayout: RelativeLayout
    @BindView(R.id.error)
    lateinit var errorLayout: RelativeLayout
    @BindView(R.id.searchView)
    lateinit var searchView: SearchView
    @BindView(R.id.search_view_wrapper)
    lateinit var searchViewWrapper: ViewGroup

    @Arg
    lateinit var criteria: QuotationCriteria

    @Arg
    lateinit var category: QuotationCategory

    /**
     * Full, unfiltered answer list. It starts empty, so a query typed before the load completes
     * filters down to nothing. It is only ever replaced as a whole, by onDataLoaded.
     */
    private var criteriaAnswers: List<QuotationCriteriaAnswer>
    private lateinit var adapter: HeadersAdapter<String, StringHeaderViewItem, QuotationCriteriaAnswer, QuotationCriteriaAnswerItemView>

    @Inject
    lateinit var quotationResearchManager: QuotationResearchManager

    /**
     * Search-filter stream, created in onResume and cancelled in onResume and onPause.
     */
    private var subscription: Subscription? = null
    /**
     * Pending network load, cancelled in onPause so its result cannot update views after the
     * pause.
     */
    private var dataSubscription: Subscription? = null

    init {
        criteriaAnswers = ArrayList<QuotationCriteriaAnswer>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LaCentraleApplication.GRAPH.inject(this)
        adapter = HeadersAdapter(getActivity(), R.layout.header_view_string, R.layout.item_view_quotation_criteria_answer)
        // Sections answers by their first letter, numeric labels go under "#"
        adapter.setHeaderFunction(object : HeadersAdapter.HeaderFunction<String, QuotationCriteriaAnswer> {
            override fun apply(answer: QuotationCriteriaAnswer): String {
                val label = answer.getLabel()
                val labelLetter = label.substring(0, 1)
                // For example, "Peugeot" goes under "P", while "308" yields "3", which NumberUtils
                // accepts as a number, so it goes under "#".
                return if (NumberUtils.isCreatable(labelLetter)) "#" else labelLetter
            }
        })
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sectionned_list_criteria_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        listView.setAdapter(adapter)
        // Single choice mode keeps at most one row marked as selected.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE)
        listView.setOnItemClickListener { _, _, i, _ -> onAnswerClick(i) }
        errorLayout.setVisibility(View.GONE)
        // Tapping the error layout retries the load with the same request.
        errorLayout.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                retrieveData()
            }
        })
        // Expanding and then clearing focus shows the search field open without it holding focus.
        searchView.onActionViewExpanded()
        searchView.clearFocus()
    }

    public override fun onResume() {
        super.onResume()
        // Any earlier stream is dropped first, so two filters never both write to the adapter.
        if (subscription != null) {
            subscription!!.unsubscribe()
        }
        val searchViewObservable = RxSearchView.queryTextChanges(searchView)

        // Debounce emits a query only after 200 ms without typing: "pe" followed by "peu" within
        // 200 ms filters only once, for "peu". distinctUntilChanged then skips a query equal to
        // the previous one.
        subscription = searchViewObservable.observeOn(Schedulers.computation())
                .debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .map({ it.toString() })
                .map(object : Func1<String, MutableList<QuotationCriteriaAnswer>> {
                    public override fun call(text: String): MutableList<QuotationCriteriaAnswer> {
                        val filtered = ArrayList<QuotationCriteriaAnswer>()
                        for (answer in criteriaAnswers) {
                            // Case-insensitive prefix match: "pe" keeps "Peugeot" but not "Opel".
                            // An empty query keeps every answer.
                            if (answer.getLabel().startsWith(text, true)) {
                                filtered.add(answer)
                            }
                        }
                        return filtered
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<MutableList<QuotationCriteriaAnswer>> {
                    adapter.setData(it)
                    adapter.notifyDataSetChanged()
                }, Action1<Throwable> {
                    Timber.e(it, "Failed to filter")
                })

        // Answers are fetched again on every resume, after the search stream is in place.
        retrieveData()
    }

    public override fun onPause() {
        if (subscription != null) {
            subscription!!.unsubscribe()
        }
        dataSubscription?.unsubscribe()
        super.onPause()
    }

    private fun onAnswerClick(position: Int) {
        // The click position indexes the adapter's current, filtered data, not criteriaAnswers.
        val selectedAnswer = adapter.getItem(position)
        val quotationResearch = quotationResearchManager.getQuotationResearch(category)
        quotationResearch.addQuotationCriteria(criteria, selectedAnswer)
        // Passes the step after this criteria's own step to resetStep, once the answer is
        // recorded.
        quotationResearch.resetStep(criteria.getStep() + 1)
        val callback = getActivity() as QuotationCriteriaAnswerChoosenCallback?
        if (callback != null) {
            callback.onAnswerChoosen()
        }
    }

    private fun retrieveData() {
        // Loading layout is shown and used as the list's empty view. The list and error layout are
        // hidden until a result arrives.
        loadingLayout.setVisibility(View.VISIBLE)
        listView.setEmptyView(loadingLayout)
        listView.setVisibility(View.GONE)
        errorLayout.setVisibility(View.GONE)
        val request = QuotationCriteriaAnswerRequest(getContext(), quotationResearchManager, criteria)
        // The request runs on the io scheduler, and its success or failure is delivered on the
        // main thread.
        dataSubscription = Observables.loadDataFromNetwork<QuotationCriteriaAnswerArrayList>(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<QuotationCriteriaAnswerArrayList> {
                    public override fun call(quotationCriteriaAnswerArrayList: QuotationCriteriaAnswerArrayList) {
                        onDataLoaded(quotationCriteriaAnswerArrayList)
                    }
                }, object : Action1<Throwable> {
                    public override fun call(throwable: Throwable) {
                        onError(throwable)
                    }
                })
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable, "Failed to load quotation criteria answers")
        errorLayout.setVisibility(View.VISIBLE)
        loadingLayout.setVisibility(View.GONE)
        listView.setVisibility(View.GONE)
        // The search box is hidden because there is nothing to filter. The error layout becomes
        // the empty view.
        searchViewWrapper.setVisibility(View.GONE)
        listView.setEmptyView(errorLayout)
    }

    private fun onDataLoaded(answers: List<QuotationCriteriaAnswer>) {
        criteriaAnswers = answers
        loadingLayout.setVisibility(View.GONE)
        listView.setVisibility(View.VISIBLE)
        searchViewWrapper.setVisibility(View.VISIBLE)
        // Clearing the empty view stops the loading or error layout from showing when a filter
        // matches no answers.
        listView.setEmptyView(null)
        // The current query is applied again here. The search stream only emits when the text
        // changes, so text typed while loading would otherwise stay unapplied to the new list.
        val query = searchView.getQuery().toString()
        adapter.setData(criteriaAnswers.filter { it.getLabel().startsWith(query, true) })
        adapter.notifyDataSetChanged()
    }
}
