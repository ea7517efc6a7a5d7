/*
 * Lays out a vehicle's option categories, plus a repairs category when repairs exist, across two
 * columns whose counted lines are kept close. bindView sorts the categories from largest to
 * smallest, then asks getBestList for whichever column currently counts fewer lines and appends
 * the category there. Each category is then rendered as an OptionView in its column's container.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.common.core.announce.VehicleOptionCategory;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.OptionView;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnnounceDetailVehicleOptionsView extends LinearLayout implements BaseItemView<VehicleAnnounceDetail> {

    @BindView(R.id.sub_container_1)
    LinearLayout subContainer1;
    @BindView(R.id.sub_container_2)
    LinearLayout subContainer2;

    public AnnounceDetailVehicleOptionsView(Context context) {
        super(context);
    }

    public AnnounceDetailVehicleOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnnounceDetailVehicleOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    @Override
    public void bindView(VehicleAnnounceDetail detail) {
        List<VehicleOptionCategory> list1 = new ArrayList<>();
        List<VehicleOptionCategory> list2 = new ArrayList<>();

        List<VehicleOptionCategory> optionCategoryList = new ArrayList<>(detail.getOptionCategories());
        // Repairs become one extra category added to a copy of the list, so the detail's own
        // category list is left unchanged.
        if (detail.getRepairs() != null && !detail.getRepairs().isEmpty()) {
            VehicleOptionCategory category = new VehicleOptionCategory();
            category.setCategory("Réparations");
            category.addOption(detail.getRepairs());
            optionCategoryList.add(category);
        }

        // Hides the view when there is nothing to show. The method carries on, but with an empty
        // list it adds no children.
        if (optionCategoryList.isEmpty()) {
            setVisibility(GONE);
        }

        // Sorted by descending line count, so large categories are placed first and the smaller
        // ones even out the totals.
        Collections.sort(optionCategoryList, (cat1, cat2) -> {
            return getOptionCount(cat1) < getOptionCount(cat2) ? 1 : -1;
        });

        // Greedy split: once one column holds a 4-line category, a 3-line one goes to the empty
        // column and a following 2-line one joins it, for totals of 4 and 5.
        for (VehicleOptionCategory category : optionCategoryList) {
            List<VehicleOptionCategory> list = getBestList(list1, list2);
            list.add(category);
        }

        for (VehicleOptionCategory category : list1) {
            subContainer1.addView(OptionView.create(getContext(), category, null));
        }

        for (VehicleOptionCategory category : list2) {
            subContainer2.addView(OptionView.create(getContext(), category, null));
        }
    }

    private int getOptionsSize(List<VehicleOptionCategory> list) {
        int size = 0;
        for (VehicleOptionCategory category : list) {
            size += getOptionCount(category);
        }
        return size;
    }

    private int getOptionCount(VehicleOptionCategory category) {
        // A category counts as its options plus one line for the category itself, so an empty
        // category still weighs 1.
        return category.getOptions().size() + 1;
    }

    /**
     * Sorts a two-element wrapper list by total line count and returns its first entry, the
     * lighter column. The two column lists themselves are not reordered.
     */
    public List<VehicleOptionCategory> getBestList(List<VehicleOptionCategory> list1, List<VehicleOptionCategory> list2) {
        List<List<VehicleOptionCategory>> listList = new ArrayList<>();
        listList.add(list1);
        listList.add(list2);

        Collections.sort(listList, (l1, l2) -> {
            return getOptionsSize(l1) < getOptionsSize(l2) ? -1 : 1;
        });

        return listList.get(0);
    }
}
