/*
 * Lets the user pick any number of vehicle models for one criteria of a vehicle research, in a
 * searchable list grouped under brand headers. onCreate reads the answers already stored for the
 * criteria into selectedModelsId. onViewCreated binds the views and starts findModels, which
 * fetches brands with an account token and builds selectableModels once, marking each model whose
 * "brand:modelValue" key was already stored and putting an "Indifferent" placeholder first. Clicks
 * toggle entries in that shared list, and search text filters it into the adapter. computeAnswer
 * writes the selected models and their brands back into the research, drops generation answers
 * whose model is gone, and notifies the host activity.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.common.core.brand.Brand;
import fr.evviro.common.core.brand.Model;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.parcelable.ParcelableSet;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.utils.CriteriaUtils;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.adapter.HeadersAdapter;
import fr.evviro.lacentrale.core.data.DataProvider;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswerContract;
import fr.evviro.lacentrale.ui.announce.answers.model.SelectableModel;
import fr.evviro.lacentrale.ui.announce.answers.view.SelectableItemView;
import fr.evviro.lacentrale.ui.announce.search.criteria.view.StringHeaderViewItem;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import timber.log.Timber;

@FragmentWithArgs
public class ModelCriteriaAnswerFragment extends BaseOkCriteriaAnswerFragment implements SearchView.OnQueryTextListener {

    @BindString(R.string.indifferent)
    String indifferentString;

    @BindView(R.id.answers_list)
    StickyListHeadersListView listView;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.search_view_wrapper)
    ViewGroup searchViewWrapper;
    @BindView(R.id.error)
    ViewGroup errorLayout;
    @BindView(fr.evviro.common.R.id.loading)
    ViewGroup loading;

    /**
     * Holds whatever list is on screen: the full selectableModels from onModelReceived, or a
     * filtered sublist from onQueryTextChange.
     */
    private HeadersAdapter<String, StringHeaderViewItem, SelectableModel, SelectableItemView<SelectableModel>> adapter;

    @Inject
    DataProvider dataProvider;
    @Inject
    AccountRepository accountRepository;
    @Inject
    VehicleResearchManager vehicleResearchManager;

    /**
     * Models ids which were selected before the user sees the fragment
     */
    private List<String> selectedModelsId;

    /**
     * Category of the current vehicle
     */
    @Arg
    Category category;

    /**
     * Criteria to be answered
     */
    @Arg
    Criteria criteria;

    /**
     * Fake model with a null value to represent "Indifferent"
     */
    @State
    Model allModel;

    /**
     * Selectable models with their selection state,
     * filled when loaded from the API
     */
    @State
    ArrayList<SelectableModel> selectableModels;

    /**
     * The host activity, cast in onCreate. Every call to computeAnswer ends by calling
     * onChangeAnswer on it.
     */
    private CriteriaAnswerContract callback;

    /**
     * Kept so that a retry or onDestroyView can cancel a model request that is still running.
     */
    private Subscription modelsSubscription;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaCentraleApplication.GRAPH.inject(this);
        // Throws ClassCastException if the host activity does not implement
        // CriteriaAnswerContract.
        callback = (CriteriaAnswerContract) getActivity();
        adapter = new HeadersAdapter<>(
                getActivity(),
                R.layout.dark_header_view_string,
                R.layout.item_view_selectable_item);
        // The placeholder has a null brand label, so it is matched by its label and grouped under
        // "-" instead. indifferentString is set by ButterKnife.bind in onViewCreated, before the
        // list renders any header.
        adapter.setHeaderFunction(model -> {
            if (indifferentString.equals(model.getItem().getLabel())) {
                return "-";
            } else {
                return model.getBrandLabel();
            }
        });

        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        // Stored answer values have the "brand:modelValue" form that computeAnswer writes, which
        // is the form findModels tests with contains.
        ParcelableSet<CriteriaAnswer> criteriaAnswers = vehicleResearch.getCriteriaAnswers(criteria);
        if(criteriaAnswers != null) {
            selectedModelsId = new ArrayList<>(criteriaAnswers.size());
            for(CriteriaAnswer answer : criteriaAnswers) {
                selectedModelsId.add(answer.getValue());
            }
        } else {
            // With no stored answers the list is empty rather than null, so the contains check in
            // findModels still works.
            selectedModelsId = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sectionned_list_criteria_answer, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        listView.setAdapter(adapter);
        // Multiple choice, because several models can be selected together.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this::onModelClick);
        searchView.setOnQueryTextListener(this);
        // The search field is expanded so it shows at once, then clearFocus stops it from taking
        // focus as soon as the view appears.
        searchView.onActionViewExpanded();
        searchView.clearFocus();

        // Runs every time the view is created. A selectableModels list restored from saved state
        // is kept, and only the adapter is refilled.
        findModels();
    }

    @Override public void onResume() {
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setTitle("Modèle");
    }

    @Override public void onDestroyView() {
        // Cancelling here stops the subscriber from touching views after they are unbound.
        if (modelsSubscription != null) {
            modelsSubscription.unsubscribe();
            modelsSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void computeAnswer() {
        // Nothing is written before the models have loaded, but the activity is still notified.
        if (selectableModels == null) {
            callback.onChangeAnswer();
            return;
        }

        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        // The criteria is cleared first and then rebuilt from the current selection, so deselected
        // models disappear from it.
        vehicleResearch.resetAnswersForCriteria(criteria);
        List<String> selectedBrandValue = new ArrayList<>();

        // The makes criteria is only added to here, never reset. Each selected model adds one
        // answer for its brand.
        Criteria makerCriteria = CriteriaUtils.getCriteria(vehicleResearch, "makes");

        for (SelectableModel model : selectableModels) {
            if (model.isSelected()) {
                CriteriaAnswer modelAnswer = new CriteriaAnswer();
                modelAnswer.setCriteria(criteria);
                modelAnswer.setLabel(model.getItem().getLabel());
                // For example, brand "Peugeot" with model value "208" gives "Peugeot:208". The
                // same string goes into selectedBrandValue for the generation check below.
                modelAnswer.setValue(model.getBrandLabel() + ":" + model.getItem().getValue());
                vehicleResearch.addAnswerToCriteria(criteria, modelAnswer);

                CriteriaAnswer makerAnswer = new CriteriaAnswer();
                makerAnswer.setCriteria(makerCriteria);
                makerAnswer.setLabel(model.getBrandLabel());
                makerAnswer.setValue(model.getBrandLabel());
                vehicleResearch.addAnswerToCriteria(makerCriteria, makerAnswer);

                selectedBrandValue.add(model.getBrandLabel() + ":" + model.getItem().getValue());
            }
        }

        Criteria generationCriteria = CriteriaUtils.getCriteria(vehicleResearch, "generation");

        // Drop generations whose brand:model pair is no longer selected
        List<CriteriaAnswer> generationToRemove = new ArrayList<>();
        for (CriteriaAnswer generationAnswer : vehicleResearch.getCriteriaAnswers(generationCriteria)) {
            // Generation values must have at least two ':'-separated parts, or split[1] throws.
            // For example, "Peugeot:208:II" is kept only if "Peugeot:208" is still selected.
            String[] split = generationAnswer.getValue().split(":");
            if (!selectedBrandValue.contains(split[0] + ":" + split[1])) {
                generationToRemove.add(generationAnswer);
            }
        }

        vehicleResearch.removeCriteriaAnswer(generationCriteria, generationToRemove);

        callback.onChangeAnswer();
    }

    private void findModels() {
        // The spinner shows and the error and search views stay hidden until a result arrives.
        loading.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        searchViewWrapper.setVisibility(View.GONE);

        // On a retry, the earlier request is cancelled before a new one starts.
        if (modelsSubscription != null) {
            modelsSubscription.unsubscribe();
        }
        // The token is passed into the model request. Results come back on the main thread because
        // the handlers change views.
        modelsSubscription = accountRepository.getToken(s -> dataProvider.findModels(category, s))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(models -> {
                // The list is only built on the first load. A list restored from state keeps the
                // user's selections, and the fetched brands are ignored.
                if (selectableModels == null) {
                    selectableModels = new ArrayList<>();
                    for (Brand brand : models) {
                        for (Model model : brand.getModels()) {
                            // Each model keeps its brand label, because model values are paired
                            // with the brand to form the selection key.
                            selectableModels.add(new SelectableModel(model, selectedModelsId.contains(brand.getLabel() + ":" + model.getValue()), brand.getLabel()));
                        }
                    }
                    allModel = new Model();
                    if (null != getActivity()) {
                        // If the fragment is detached, the label stays null. The search filter
                        // then hides the placeholder, and the header function puts it under its
                        // null brand label.
                        allModel.setLabel(indifferentString);
                    }
                    allModel.setValue(null);
                    // Inserted at index 0, unselected, with no brand label, so it sits at the top
                    // of the list.
                    selectableModels.add(0, new SelectableModel(allModel, false, null));
                }
                onModelReceived(selectableModels);

            }, (Throwable e) -> {
                Timber.e(e, "Failed to load Models");

                // The error layout is clickable, and a click on it calls onRetryClick.
                loading.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            });
    }

    private void onModelClick(AdapterView<?> parent, View view, int position, long id) {
        // Filtered lists hold the same SelectableModel objects as selectableModels, so a toggle
        // here also changes the list that computeAnswer reads.
        SelectableModel clickedModel = adapter.getItem(position);
        clickedModel.setSelected(!clickedModel.isSelected());

        // Clicking "Indifferent" clears every selection, the placeholder included, and
        // computeAnswer then resets the criteria at once.
        if (allModel != null && allModel.equals(clickedModel.getItem())) {

            for (SelectableModel model : selectableModels) {
                model.setSelected(false);
            }

            computeAnswer();

        } else {
            // Other clicks only refresh the rows. The answer is not written here.
            adapter.notifyDataSetChanged();
        }
    }

    private void onModelReceived(List<SelectableModel> models) {
        // findModels always puts the placeholder first, so the list it passes is never empty.
        if (models != null && models.size() > 0) {
            errorLayout.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            searchViewWrapper.setVisibility(View.VISIBLE);
        }

        adapter.setData(models);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.error)
    public void onRetryClick() {
        findModels();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Before the first load there is nothing to filter, so false is returned and the adapter
        // is left as it is.
        if (selectableModels == null) {
            return false;
        }

        // Observable.from with no scheduler runs synchronously, so the adapter is updated before
        // this method returns.
        Observable
            .from(selectableModels)
            .filter(selectableModel -> {
                // Real models pass when their label contains the text, ignoring case. The
                // placeholder, whose value is null, passes only for an empty query. So "" shows
                // every entry, while "clio" shows only models with "clio" in the label.
                boolean isNotNull = selectableModel != null
                    && selectableModel.getItem().getLabel() != null
                    && ( selectableModel.getItem().getValue() != null || "".equals(newText) && selectableModel.getItem().getValue() == null )
                    && selectableModel.getItem().getLabel().toLowerCase().contains(newText.toLowerCase());
                return isNotNull;
            })
            .toList()
            .subscribe(result -> {
                adapter.setData(result);
                adapter.notifyDataSetChanged();
            });

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submit to SearchView's default handling, since filtering
        // already happens as the user types.
        return false;
    }

}
