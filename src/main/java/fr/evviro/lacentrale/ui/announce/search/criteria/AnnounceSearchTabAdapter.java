/*
 * Maps each category type from the registry to a tab page. The constructor builds every page
 * fragment up front, in the registry's order, so a position indexes both the categories and
 * fragments lists. getItem returns these stored instances instead of creating new ones. Tab titles
 * are icons only, and getPositionFromCategory maps a category back to its tab index.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.TypeCategory;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.utils.ResourceUtils;
import fr.evviro.lacentrale.core.util.Fragments;

import java.util.ArrayList;
import java.util.List;

public class AnnounceSearchTabAdapter extends FragmentStatePagerAdapter {

    private FragmentActivity activity;
    private List<TypeCategory> categories;
    private List<Fragment> fragments;

    public AnnounceSearchTabAdapter(FragmentActivity activity,
                                    CategoryRegistryManager categoryRegistryManager) {
        super(activity.getSupportFragmentManager());
        categories = categoryRegistryManager.getAllTypeCategories();
        this.activity = activity;

        fragments = new ArrayList<>();
        for (TypeCategory typeCategory : categories) {
            List<Category> subCategories = categoryRegistryManager.getCategories(typeCategory);
            // A type with more than one category gets a fragment for picking among them. A type
            // with exactly one category gets that category's criteria fragment directly, so every
            // type needs at least one category here.
            Fragment fragment = (subCategories.size() > 1)
                    ? Fragments.buildMultiCategoryFragment(typeCategory)
                    : Fragments.buildCriteriaFragment(subCategories.get(0));
            fragments.add(fragment);
        }

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions yield null rather than an exception; the calling fragment checks
        // for it.
        if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }

        return null;
    }

    public TypeCategory getTypeCategory(int position) {
        return categories.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TypeCategory category = getCategory(position);

        // The category's icon name is looked up as a drawable resource in the activity's package.
        int iconResId = ResourceUtils.getResourceIdentifierByName(activity,
                ResourceUtils.ResourceType.DRAWABLE, category.getIcon());

        Drawable image = activity.getResources().getDrawable(iconResId);
        // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());

        // Replace blank spaces with image icon
        SpannableString sb = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        // The span covers the single character, offsets 0 to 1, so the title renders as the icon
        // alone.
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    private TypeCategory getCategory(int position) {
        return categories.get(position);
    }

    public int getPositionFromCategory(Category category) {
        for (TypeCategory typeCategory : categories) {
            // Types are matched by comparing value objects with equals. For example, if the
            // category's type value equals the second entry's value, indexOf returns 1; with no
            // match the loop ends and 0 is returned.
            if (typeCategory.getValue().equals(category.getType().getValue())) {
                return categories.indexOf(typeCategory);
            }
        }
        return 0;
    }
}
