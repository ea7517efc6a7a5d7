/*
 * Lets the user pick one or more vehicle brands for a search criterion and writes the picks back
 * as criterion answers. On creation it reads the values already stored for the criterion. Once the
 * view exists, it fetches brands with an account token, prepends a catch-all entry and marks rows
 * whose value was stored. Clicks toggle rows and the search box filters the same row objects.
 * computeAnswer replaces the brand answers and drops model and generation answers whose brand is
 * no longer picked.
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
import fr.evviro.lacentrale.ui.announce.answers.model.SelectableBrand;
import fr.evviro.lacentrale.ui.announce.answers.view.SelectableItemView;
import fr.evviro.lacentrale.ui.announce.search.criteria.view.StringHeaderViewItem;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import timber.log.Timber;

@FragmentWithArgs
public class BrandCriteriaAnswerFragment extends BaseOkCriteriaAnswerFragment implements SearchView.OnQueryTextListener {

	@BindView(R.id.answers_list)
	StickyListHeadersListView listView;

	@BindView(fr.evviro.common.R.id.loading)
	ViewGroup loading;
	@BindView(R.id.errorLayout)
	ViewGroup errorLayout;

	@BindView(R.id.searchView)
	SearchView searchView;

	@BindView(R.id.search_view_wrapper)
	ViewGroup searchViewWrapper;

	@Arg
	Criteria criteria;
	@Arg
	Category category;

	@BindString(R.string.indifferent)
	String indifferentString;

	private HeadersAdapter<String, StringHeaderViewItem, SelectableBrand, SelectableItemView<SelectableBrand>> adapter;

	private CriteriaAnswerContract callback;

	/**
	 * Master list of rows, restored across recreation; a reload or retry keeps it and its
	 * selections rather than rebuilding from stored answers.
	 */
	@State
	ArrayList<SelectableBrand> selectableBrands;
	@State
	Brand allBrand;

	@Inject
	VehicleResearchManager vehicleResearchManager;
	@Inject
	DataProvider dataProvider;
	@Inject
	AccountRepository accountRepository;


	/**
	 * Values of the answers stored before this screen opened; used only when the rows are first
	 * built.
	 */
	private List<String> selectedBrandsId;

	private Subscription brandsSubscription;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LaCentraleApplication.GRAPH.inject(this);
		callback = (CriteriaAnswerContract) getActivity();

		adapter = new HeadersAdapter<>(getActivity(), R.layout.dark_header_view_string, R.layout.item_view_selectable_item);
		// Groups rows under "-" for the catch-all label, under "#" for labels starting with a
		// digit, and otherwise under the first character, so "Zeta" falls under "Z". Labels must
		// be non-empty for substring to succeed.
		adapter.setHeaderFunction(brand -> {
			if (indifferentString.equals(brand.getItem().getLabel())) {
				return "-";
			} else {
				String temp = brand.getItem().getLabel().substring(0, 1);
				return NumberUtils.isNumber(temp) ? "#" : temp;
			}
		});

		ParcelableSet<CriteriaAnswer> answers = vehicleResearchManager.getVehicleResearch(category).getCriteriaAnswers(criteria);
		if (answers != null) {
			selectedBrandsId = new ArrayList<>(answers.size());
			for (CriteriaAnswer answer : answers) {
				selectedBrandsId.add(answer.getValue());
			}
		} else {
			selectedBrandsId = new ArrayList<>();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sectionned_list_criteria_answer, container, false);
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		ButterKnife.bind(this, v);

		listView.setAdapter(adapter);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		listView.setOnItemClickListener(this::onBrandClick);

		searchView.setOnQueryTextListener(this);
		searchView.onActionViewExpanded();
		searchView.clearFocus();

		findBrandModels();
	}

	@Override
	public void onDestroyView() {
		// Cancels an in-flight load so its handlers do not touch views that are being unbound.
		if (brandsSubscription != null) {
			brandsSubscription.unsubscribe();
			brandsSubscription = null;
		}
		super.onDestroyView();
	}


	@Override
	protected void computeAnswer() {
		if (selectableBrands == null) {
			callback.onChangeAnswer();
			return;
		}

		VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);

		vehicleResearch.resetAnswersForCriteria(criteria);

		List<String> selectedModelIds = new ArrayList<>();
		for (SelectableBrand b : selectableBrands) {
			if (!b.isSelected()) {
				continue;
			}
			CriteriaAnswer brandAnswer = new CriteriaAnswer();
			brandAnswer.setCriteria(criteria);
			brandAnswer.setLabel(b.getItem().getLabel());
			brandAnswer.setValue(b.getItem().getValue());
			vehicleResearch.addAnswerToCriteria(criteria, brandAnswer);

			// Collects the value of each picked brand; the pruning below matches against these
			// values.
			selectedModelIds.add(b.getItem().getValue());
		}

		{
			// This local criteria shadows the field. A "models" answer is dropped when the part of
			// its value before ':' is not a picked brand value, so "12:300" survives only if "12"
			// was picked. Removal runs after the loop so the answers being iterated are not
			// changed mid-loop.
			Criteria criteria = CriteriaUtils.getCriteria(vehicleResearch, "models");
			List<CriteriaAnswer> toRemove = new ArrayList<>();
			for (CriteriaAnswer modelAnswer : vehicleResearch.getCriteriaAnswers(criteria)) {
				if (!selectedModelIds.contains(modelAnswer.getValue().split(":")[0])) {
					toRemove.add(modelAnswer);
				}
			}
			vehicleResearch.removeCriteriaAnswer(criteria, toRemove);
		}
		{
			// Same pruning for the "generation" criterion, so picking no brand clears every model
			// and generation answer.
			Criteria criteria = CriteriaUtils.getCriteria(vehicleResearch, "generation");
			List<CriteriaAnswer> toRemove = new ArrayList<>();
			for (CriteriaAnswer modelAnswer : vehicleResearch.getCriteriaAnswers(criteria)) {
				if (!selectedModelIds.contains(modelAnswer.getValue().split(":")[0])) {
					toRemove.add(modelAnswer);
				}
			}
			vehicleResearch.removeCriteriaAnswer(criteria, toRemove);
		}

		callback.onChangeAnswer();
	}

	@Override
	public void onResume() {
		super.onResume();
		((AppCompatActivity) getActivity()).getSupportActionBar()
				.setTitle("Marque");
	}

	private void findBrandModels() {

		loading.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		searchViewWrapper.setVisibility(View.GONE);

		// Cancelling the previous load means only the latest request delivers. Results are
		// observed on the main thread because the handlers change views.
		if (brandsSubscription != null) {
			brandsSubscription.unsubscribe();
		}
		brandsSubscription = accountRepository.getToken(token -> dataProvider.findBrands(category, token))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(brands -> {
					Timber.i("Brand Success");

					// The catch-all Brand has a null value and is inserted at index 0 of the
					// received list; its label is set only while an activity is attached.
					allBrand = new Brand();
					if (getActivity() != null) {
						allBrand.setLabel(indifferentString);
					}
					allBrand.setValue(null);
					brands.add(0, allBrand);

					// Rows are built only on the first successful load. Each new row starts
					// selected when its value was among the stored answers.
					if (selectableBrands == null) {
						selectableBrands = new ArrayList<>(brands.size());
						for (Brand brand : brands) {
							selectableBrands.add(new SelectableBrand(brand, selectedBrandsId.contains(brand.getValue())));
						}
					}
					onBrandReceived(selectableBrands);
				}, error -> {
					Timber.e(error, "Failed to load Brands");
					// Shows the error layout; tapping it calls onRetryClick, which reloads.
					loading.setVisibility(View.GONE);
					errorLayout.setVisibility(View.VISIBLE);
				});
	}


	private void onBrandClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter may hold a filtered subset, but its rows are the same objects as in
		// selectableBrands, so toggling here updates the master list.
		SelectableBrand selectableBrand = adapter.getItem(position);
		selectableBrand.setSelected(!selectableBrand.isSelected());
		// Picking the catch-all row clears every selection, itself included, and commits at once.
		// This removes all brand answers and the dependent model and generation answers.
		if (allBrand != null && allBrand.equals(selectableBrand.getItem())) {
			for (SelectableBrand sb : selectableBrands) {
				sb.setSelected(false);
			}
			computeAnswer();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void onBrandReceived(List<SelectableBrand> data) {
		// The list and search box appear only for a non-empty result. An empty list still reaches
		// the adapter while the loading view stays visible.
		if (data != null && data.size() > 0) {
			errorLayout.setVisibility(View.GONE);
			loading.setVisibility(View.GONE);
			searchViewWrapper.setVisibility(View.VISIBLE);
		}
		adapter.setData(data);
		adapter.notifyDataSetChanged();
	}

	@OnClick(R.id.errorLayout)
	public void onRetryClick() {
		findBrandModels();
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		if (selectableBrands == null) {
			return false;
		}
		// Keeps rows whose label contains the query, ignoring case. The catch-all row has a null
		// value and shows only for an empty query, so typing "re" lists only real brands
		// containing "re". Observable.from over a list runs synchronously, so the adapter is
		// updated before this returns, and selectableBrands is never replaced.
		Observable.from(selectableBrands)
				.filter(x -> (x.getItem() != null
						&& x.getItem().getLabel() != null
						&& (x.getItem().getValue() == null
						&& "".equals(query)
						|| x.getItem().getValue() != null)
						&& x.getItem().getLabel().toLowerCase().contains(query.toLowerCase())))
				.toList()
				.subscribe(brands -> {
					adapter.setData(brands);
					adapter.notifyDataSetChanged();
					listView.setSelection(0);
				});
		return true;
	}

}
