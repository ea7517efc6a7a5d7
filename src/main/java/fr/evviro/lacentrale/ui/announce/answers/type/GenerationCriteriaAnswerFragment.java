/*
 * Lets the user choose vehicle generations as answers to one search criterion. onCreate reads the
 * answers already stored on the category's VehicleResearch into a list of "brand:model:generation"
 * ids. onViewCreated binds the views and calls findGenerations, which fetches brands, flattens
 * brand, model and generation into SelectableGeneration entries (selected when their id is in that
 * list), and puts an "indifferent" entry with a null value first. Clicks toggle entries and search
 * text filters what the adapter shows. computeAnswer writes the selection back as generation,
 * model and brand answers and notifies the hosting activity.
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
import fr.evviro.common.core.brand.Generation;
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
import fr.evviro.lacentrale.ui.announce.answers.model.SelectableGeneration;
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
public class GenerationCriteriaAnswerFragment extends BaseOkCriteriaAnswerFragment
		implements SearchView.OnQueryTextListener {

	@Arg Criteria criteria;
	@Arg Category category;
	@Inject VehicleResearchManager vehicleResearchManager;
	@Inject DataProvider dataProvider;
	@Inject AccountRepository accountRepository;
	@BindView(R.id.search_view_wrapper) ViewGroup searchViewWrapper;
	@BindView(R.id.searchView) SearchView searchView;
	@BindView(R.id.error_layout) ViewGroup errorLayout;
	@BindView(fr.evviro.common.R.id.loading) ViewGroup loading;
	@BindView(R.id.answers_list) StickyListHeadersListView listView;
	private HeadersAdapter<String, StringHeaderViewItem, SelectableGeneration, SelectableItemView<SelectableGeneration>>
			adapter;
	private List<String> selectedGenerationsId;
	private CriteriaAnswerContract callback;
	private Subscription subscription;
	@BindString(R.string.indifferent) String indifferentString;
	@State ArrayList<SelectableGeneration> selectableGenerations;
	@State Generation allGeneration;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LaCentraleApplication.GRAPH.inject(this);
		// The hosting activity must implement CriteriaAnswerContract, or this cast throws
		// ClassCastException.
		callback = (CriteriaAnswerContract) getActivity();
		adapter = new HeadersAdapter<>(getActivity(), R.layout.dark_header_view_string,
				R.layout.item_view_selectable_item);
		// Groups the indifferent entry under a "-" header and every other entry under its brand
		// label.
		adapter.setHeaderFunction(t -> {
			if (indifferentString.equals(t.getItem().getLabel())) {
				return "-";
			}
			return t.getBrandLabel();
		});
		VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
		ParcelableSet<CriteriaAnswer> generationCriteriaAnswers = vehicleResearch.getCriteriaAnswers(criteria);
		if (generationCriteriaAnswers != null) {
			// Each stored answer value has the same "brand:model:generation" form that
			// findGenerations builds, so contains() can match them later.
			selectedGenerationsId = new ArrayList<>(generationCriteriaAnswers.size());
			for (CriteriaAnswer generationCriteriaAnswer : generationCriteriaAnswers) {
				selectedGenerationsId.add(generationCriteriaAnswer.getValue());
			}
		} else {
			selectedGenerationsId = new ArrayList<>();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sectionned_list_criteria_answer, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		listView.setAdapter(adapter);
		// Selection is kept in the SelectableGeneration objects and not in the list's checked
		// state, so several generations can be selected even with single-choice mode.
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(this::onGenerationClick);
		searchView.setOnQueryTextListener(this);
		// Expanding shows the query field straight away, and clearFocus keeps it from taking focus
		// when the screen opens.
		searchView.onActionViewExpanded();
		searchView.clearFocus();
		findGenerations();
	}

	@Override
	public void onResume() {
		super.onResume();
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Génération");
	}

	@Override
	public void onDestroyView() {
		// Unsubscribing stops a pending result from touching views after they have been unbound.
		if (subscription != null) {
			subscription.unsubscribe();
			subscription = null;
		}
		super.onDestroyView();
	}

	@Override
	protected void computeAnswer() {
		// Null means the generations never loaded, so stored answers stay as they were, but the
		// activity is still notified.
		if (selectableGenerations == null) {
			callback.onChangeAnswer();
			return;
		}
		VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
		// This criterion is reset so that deselected generations drop out. The make and model
		// criteria are not reset here, only added to. Example: brand "B", model "M", generation
		// "G" gives the values "B:M:G", "B:M" and "B".
		vehicleResearch.resetAnswersForCriteria(criteria);
		Criteria brandCriteria = CriteriaUtils.getCriteria(vehicleResearch, "makes");
		Criteria modelCriteria = CriteriaUtils.getCriteria(vehicleResearch, "models");
		for (SelectableGeneration selectableGeneration : selectableGenerations) {
			if (selectableGeneration.isSelected()) {
				CriteriaAnswer da = new CriteriaAnswer();
				da.setCriteria(criteria);
				da.setLabel(selectableGeneration.getItem().getLabel());
				da.setValue(selectableGeneration.getBrandLabel() + ":"
						+ selectableGeneration.getModelLabel() + ":"
						+ selectableGeneration.getItem().getLabel());
				vehicleResearch.addAnswerToCriteria(criteria, da);
				CriteriaAnswer ma = new CriteriaAnswer();
				ma.setCriteria(modelCriteria);
				ma.setLabel(selectableGeneration.getModelLabel());
				ma.setValue(selectableGeneration.getBrandLabel() + ":"
						+ selectableGeneration.getModelLabel());
				vehicleResearch.addAnswerToCriteria(modelCriteria, ma);
				CriteriaAnswer ba = new CriteriaAnswer();
				ba.setCriteria(brandCriteria);
				ba.setLabel(selectableGeneration.getBrandLabel());
				ba.setValue(selectableGeneration.getBrandLabel());
				vehicleResearch.addAnswerToCriteria(brandCriteria, ba);
			}
		}
		callback.onChangeAnswer();
	}

	private void findGenerations() {
		loading.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		searchViewWrapper.setVisibility(View.GONE);
		// The data call runs with the account token, and results are observed on the main thread
		// because the callbacks change views.
		subscription = accountRepository.getToken(token -> dataProvider.findGenerations(category, token))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(brands -> {
					// The list is built only when it is null, so a restored state or a retry after
					// an error keeps the selections already made.
					if (selectableGenerations == null) {
						selectableGenerations = new ArrayList<>();
						for (Brand brand : brands) {
							for (Model model : brand.getModels()) {
								for (Generation generation : model.getGenerationsList()) {
									selectableGenerations.add(new SelectableGeneration(generation,
											selectedGenerationsId.contains(brand.getLabel() + ":"
													+ model.getLabel() + ":" + generation.getLabel()),
											brand.getLabel(), model.getLabel()));
								}
							}
						}
						allGeneration = new Generation();
						// When the fragment is detached, the label stays null, and
						// onQueryTextChange then drops this entry because of its null-label
						// filter.
						if (getActivity() != null) {
							allGeneration.setLabel(indifferentString);
						}
						allGeneration.setValue(null);
						// Index 0 puts the indifferent entry first, under the "-" header.
						selectableGenerations.add(0, new SelectableGeneration(allGeneration, false, null, null));
					}
					onGenerationReceived(selectableGenerations);
				}, throwable -> {
					Timber.e(throwable, "Failed to load Generations");
					// The error layout is clickable, and clicking it calls findGenerations again
					// through onRetryClick.
					loading.setVisibility(View.GONE);
					errorLayout.setVisibility(View.VISIBLE);
				});
	}

	private void onGenerationClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter may hold a filtered list, but its items are the same objects as in
		// selectableGenerations, so toggling here updates the saved state.
		SelectableGeneration item = adapter.getItem(position);
		item.setSelected(!item.isSelected());
		// Choosing indifferent clears every selection, including its own, and commits at once. Any
		// other toggle only redraws the list.
		if (allGeneration != null && allGeneration.equals(item.getItem())) {
			for (SelectableGeneration generation : selectableGenerations) {
				generation.setSelected(false);
			}
			computeAnswer();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void onGenerationReceived(List<SelectableGeneration> list) {
		// The list always holds at least the indifferent entry after a load. An empty list would
		// leave the loading indicator showing and the search field hidden.
		if (list != null && list.size() > 0) {
			errorLayout.setVisibility(View.GONE);
			loading.setVisibility(View.GONE);
			searchViewWrapper.setVisibility(View.VISIBLE);
		}
		adapter.setData(list);
		adapter.notifyDataSetChanged();
	}

	@OnClick(R.id.error_layout)
	public void onRetryClick() {
		findGenerations();
	}

	@Override
	public boolean onQueryTextSubmit(String query) {

		// Returning false leaves the submit to SearchView's default handling. Filtering happens as
		// the text changes.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Before the data arrives there is nothing to filter, and false reports the change as
		// unhandled.
		if (selectableGenerations == null)
			return false;
		// The "indifferent" entry (null value) is only kept while the query is empty
		Observable.from(selectableGenerations)
				.filter(u -> u != null)
				.filter(u -> u.getItem().getLabel() != null)
				.filter(u -> (u.getItem().getValue() == null && "".equals(newText))
						|| u.getItem().getValue() != null)
				.filter(
						u -> u.getItem().getLabel().toLowerCase().contains(newText.toLowerCase()))
				.toList().subscribe(filtered -> {
			// Observable.from with no scheduler emits synchronously, so the adapter is updated
			// before this method returns. Matching ignores case, so "se" keeps a label containing
			// "Se". Only the displayed data changes, and selectableGenerations keeps every entry.
			adapter.setData(filtered);
			adapter.notifyDataSetChanged();
		});
		return true;
	}
}
