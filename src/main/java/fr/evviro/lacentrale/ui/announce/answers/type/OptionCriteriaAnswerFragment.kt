/*
 * Lets the user pick several string options for one criteria by typing into a search box, showing
 * completions fetched through the data provider in a list and the picks as removable chips. The
 * picks live in selectedOptions, and the chips in selectedOptionsGroup mirror that list. On first
 * creation the list is seeded from the criteria's existing answers in the vehicle research, and on
 * recreation it comes from saved state. The search subscription runs only between onResume and
 * onPause. computeAnswer writes the picks back into the vehicle research and then notifies the
 * hosting activity.
 */
package fr.evviro.lacentrale.ui.announce.answers.type

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView
import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.adapter.StringListAdapter
import fr.evviro.lacentrale.core.data.DataProvider
import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.service.tracking.ATInternetTrackingHelper
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswerContract
import icepick.State
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

@FragmentWithArgs
class OptionCriteriaAnswerFragment : BaseOkCriteriaAnswerFragment() {

    /**
     * Set in onCreate from the hosting activity; the cast there throws if the activity does not
     * implement CriteriaAnswerContract.
     */
    var callback: CriteriaAnswerContract? = null

    @Inject lateinit var dataProvider: DataProvider
    @Inject lateinit var vehicleResearchManager: VehicleResearchManager
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var trackingHelper: ATInternetTrackingHelper

    @Arg @State lateinit var criteria: Criteria
    @Arg @State lateinit var category: Category
    /**
     * Evaluated on first read, which must come after injection in onCreate; the !! throws if the
     * manager has no research for this category.
     */
    val vehicleResearch by lazy {
        vehicleResearchManager.getVehicleResearch(category)!!
    }

    @BindView(R.id.search_view) lateinit var searchView: SearchView
    @BindView(R.id.search_placeholder) lateinit var searchPlaceholder: TextView
    @BindView(R.id.search_no_result) lateinit var searchNoResult: TextView
    @BindView(R.id.selected_options_wrapper) lateinit var selectedOptionsWrapper: ViewGroup
    @BindView(R.id.selected_options_group) lateinit var selectedOptionsGroup: ChipGroup
    @BindView(R.id.options_recycler_view) lateinit var optionsRecycler: RecyclerView

    /**
     * Saved and restored by the Icepick injector; each entry is both a chip's text and, in
     * computeAnswer, an answer's label and value.
     */
    @State @JvmField var selectedOptions = ArrayList<String>()

    val adapter = StringListAdapter()

    /**
     * Keeps the chips and the list in step by removing the chip and its text together; for
     * example, with two chips, closing one leaves the wrapper shown and closing the second hides
     * it.
     */
    val optionChipCloseListener = { option: View ->
        if (option is Chip) {
            selectedOptionsGroup.removeView(option)
            selectedOptions.remove(option.text.toString())
        }

        if (selectedOptions.isEmpty()) {
            selectedOptionsWrapper.visibility = View.GONE
        }
    }
    /**
     * Released in onDestroyView, since the bound views belong to the view hierarchy, not the
     * fragment.
     */
    var unbinder: Unbinder? = null
    var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LaCentraleApplication.GRAPH.inject(this)

        callback = (activity as CriteriaAnswerContract)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_option_criteria_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        unbinder = ButterKnife.bind(this, view)

        // Setup the options recycler view
        val linearLayoutManager = LinearLayoutManager(context)
        optionsRecycler.layoutManager = linearLayoutManager
        optionsRecycler.addItemDecoration(DividerItemDecoration(context, linearLayoutManager.orientation))
        optionsRecycler.adapter = adapter

        // Picking a completion already chosen adds no second chip and no second tracking call, but
        // the query and result list are still cleared.
        adapter.onItemClickListener = { completion ->

            // Add the option to the list of selected options
            if (!selectedOptions.contains(completion)) {
                selectedOptions.add(completion)
                addOptionChip(completion)
                trackingHelper.trackOptionSearchClick(completion)
            }

            // Clear the search query and reset the list
            searchView.setQuery("", false)
            adapter.submitList(emptyList())
            searchPlaceholder.visibility = View.VISIBLE
        }

        // Setup the search view
        searchView.onActionViewExpanded()
        // Expanding the search view focuses its field, so focus is cleared straight after.
        searchView.clearFocus()

        searchView.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // Add all the selected options.
        if (savedInstanceState != null) {
            // On recreation Icepick has already restored selectedOptions, so only the chips need
            // rebuilding.
            selectedOptions.forEach {
                addOptionChip(it)
            }
        } else {
            // First creation: each existing answer's value becomes a pick and a chip.
            val answers = vehicleResearch.getCriteriaAnswers(criteria).map {
                it.value
            }
            answers.forEach { option ->
                selectedOptions.add(option)
                addOptionChip(option)
            }
        }
    }

    /**
     * Replaces, not merges: answers are reset first, so an empty selection leaves the criteria
     * with no answers.
     */
    override fun computeAnswer() {
        vehicleResearch.resetAnswersForCriteria(criteria)
        selectedOptions.forEach {
            addOptionToCriteriaAnswer(it)
        }
        callback?.onChangeAnswer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    override fun onResume() {
        super.onResume()

        // Dropping any previous subscription first keeps at most one search pipeline alive.
        subscription?.unsubscribe()
        // Waits for 400 ms of no typing and skips repeats; queries of one character or fewer clear
        // the results and are never sent, so "a" resets the list while "ab" is searched. The
        // lookup runs on the IO scheduler, and results are handled on the main thread.
        subscription = RxSearchView.queryTextChanges(searchView)
                .debounce(400, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Hide the results when the query is too short
                    if (it.length <= 1) {
                        // The views are touched here, so this step runs after the switch to the
                        // main thread.
                        adapter.submitList(emptyList())
                        searchPlaceholder.visibility = View.VISIBLE
                        searchNoResult.visibility = View.GONE
                    }
                }
                .filter {
                    it.length > 1
                }
                .map {
                    it.toString()
                }
                .observeOn(Schedulers.io())
                .flatMap { search ->
                    accountRepository.getToken { token ->
                        dataProvider.findOptions(category, token, search)
                    }.doOnError { t ->
                        Timber.e(t, "Failed to get the completion for $search")
                    }.onErrorResumeNext(Observable.empty<List<String>>())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The placeholder is hidden once any answer arrives; an empty list shows the
                    // no-result text instead of a blank list.
                    adapter.submitList(it)
                    searchPlaceholder.visibility = View.GONE
                    if (it.isNotEmpty()) {
                        searchNoResult.visibility = View.GONE
                    } else {
                        searchNoResult.visibility = View.VISIBLE
                    }
                }, {
                    // A failed lookup is dropped above, so later typing still searches
                })
    }

    override fun onPause() {
        super.onPause()
        // Typing while paused is not searched; onResume starts a fresh subscription.
        subscription?.unsubscribe()
    }

    // Clears all the selected options after confirmation
    @OnClick(R.id.clear_text_view)
    fun onClearClicked() {
        // The !! throws if the fragment is no longer attached to an activity.
        AlertDialog.Builder(activity!!)
                .setTitle(R.string.option_search_clear_title)
                .setMessage(R.string.option_search_clear_message)
                .setPositiveButton("ok") { _, _ ->
                    selectedOptionsGroup.removeAllViews()
                    // Only the on-screen picks are cleared; the vehicle research keeps its answers
                    // until computeAnswer runs.
                    selectedOptions.clear()
                    selectedOptionsWrapper.visibility = View.GONE
                }.setNegativeButton(R.string.cancel) { _, _ -> }.show()
    }

    private fun addOptionToCriteriaAnswer(option: String) {
        // The option string serves as both the label and the value of the answer.
        val criteriaAnswer = CriteriaAnswer()
        criteriaAnswer.label = option
        criteriaAnswer.value = option
        vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer)
    }

    /**
     * Shows the wrapper, since a chip is about to exist; the chip is inflated against the group
     * for layout params, then added by hand.
     */
    private fun addOptionChip(label: String) {
        selectedOptionsWrapper.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        val option =
                inflater.inflate(R.layout.item_option_chip, selectedOptionsGroup, false) as Chip
        option.text = label
        option.setOnCloseIconClickListener {
            optionChipCloseListener(it)
        }
        selectedOptionsGroup.addView(option)
    }
}
