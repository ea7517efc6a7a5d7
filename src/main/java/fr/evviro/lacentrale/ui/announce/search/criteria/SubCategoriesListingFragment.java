/*
 * Shows the subcategories of one TypeCategory in a list and posts the tapped one on the RxBus.
 * onCreate injects the registry and the bus, builds the adapter and fills it from the registry.
 * onCreateView binds the ListView and attaches that same adapter, and onResume sets the activity
 * title from the type. A click posts the adapter item at the clicked position. typeCategory is
 * read in onCreate and in onResume, so it must already be set when the fragment is created.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.TypeCategory;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.adapter.BaseAdapter;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;
import fr.evviro.lacentrale.ui.announce.search.criteria.view.CategoryItemView;
import fr.evviro.lacentrale.ui.announce.search.event.SubCategoryChoosenEvent;
import fr.evviro.lacentrale.ui.core.BaseFragment;
import fr.evviro.lacentrale.ui.core.util.Titles;

import icepick.State;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

//@formatter:off
@FragmentWithArgs
public class SubCategoriesListingFragment extends BaseFragment {

    @Arg @State TypeCategory typeCategory;

    @Inject CategoryRegistryManager mCategoryRegistry;
    @Inject RxBus rxBus;

    BaseAdapter<Category, CategoryItemView> adapter;
    @BindView(R.id.categories_list) ListView listView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the lines below use mCategoryRegistry.
        LaCentraleApplication.GRAPH.inject(this);

        adapter = new BaseAdapter(getActivity(), R.layout.item_view_sub_category);

        List<Category> categories = mCategoryRegistry.getCategories(typeCategory);
        // A null result leaves the adapter empty. With no scheduler, RxJava 1 emits synchronously,
        // so setData runs before onCreate returns.
        if (categories != null) {
            Observable.from(categories).toList().subscribe(this::setData);
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_listing_subcategories, containerView, false);
        ButterKnife.bind(this, layout);
        // The adapter already exists here, because onCreate runs before onCreateView.
        listView.setAdapter(adapter);
        return layout;
    }

    @Override public void onResume() {
        super.onResume();
        // Under any other host activity the title is left unchanged.
        if (getActivity() instanceof AnnounceSearchActivity) {
            getActivity().setTitle(Titles.getCategoryTitle(typeCategory.getValue()));
        }
    }

    //──────────────────────────
    // ACTIONS

    @OnItemClick(R.id.categories_list)
    public void onSubCategoryClick(int position) {
        rxBus.post(new SubCategoryChoosenEvent(adapter.getItem(position)));
    }

    //──────────────────────────
    // UTILS

    private void setData(List<Category> categories) {
        adapter.setData(categories);
    }
}
