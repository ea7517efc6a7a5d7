/*
 * Pairs each quotation category from the manager with a criteria listing fragment, in the
 * manager's order, and serves them by position to a pager or tab strip. Categories and fragments
 * are fetched and built once in the constructor, so both lists share indices and later changes in
 * the manager are not seen. Tab titles are images, not text, taken from each category's icon name.
 */
package fr.evviro.lacentrale.ui.quotation.search;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fr.evviro.common.utils.ResourceUtils;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.util.Fragments;
import fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaListingFragment;

import java.util.ArrayList;
import java.util.List;

public class QuotationSearchTabAdapter extends FragmentStatePagerAdapter {

    private QuotationCategoryManager categoryRegistryManager;
    private List<QuotationCategory> categories;
    private List<QuotationCriteriaListingFragment> fragments;
    private FragmentActivity activity;

    public QuotationSearchTabAdapter(FragmentActivity context,
        QuotationCategoryManager categoryRegistryManager) {
        super(context.getSupportFragmentManager());

        this.categoryRegistryManager = categoryRegistryManager;
        this.categories = this.categoryRegistryManager.getAllQuotationCategories();
        this.activity = context;
        // One fragment is built per category here, so getCount, which counts fragments, also
        // bounds the valid positions in categories.
        this.fragments = new ArrayList<>();
        for (QuotationCategory category : this.categories) {
            fragments.add(Fragments.buildQuotationCriteriaListing(category));
        }
    }

    @Override public int getCount() {
        return fragments.size();
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override public CharSequence getPageTitle(int position) {
        QuotationCategory c = getCategory(position);
        int resourceIconId =
            ResourceUtils.getResourceIdentifierByName(activity,
                ResourceUtils.ResourceType.DRAWABLE, c.getIcon());
        Drawable d = activity.getResources().getDrawable(resourceIconId);
        // The bounds must be set to the intrinsic size, or the ImageSpan has no area to draw the
        // icon in.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // A single space is the one character the span covers, so the title is drawn as the icon
        // alone.
        SpannableString sb = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public QuotationCategory getCategory(int position) {
        return categories.get(position);
    }

    public int getPositionFromCategory(QuotationCategory category) {
        for (QuotationCategory cat : categories) {
            // Categories match by value, not by object identity, so a category read back from an
            // intent still finds its tab.
            if (cat.getValue().equals(category.getValue())) {
                return categories.indexOf(cat);
            }
        }
        // When no category matches, the first tab is used.
        return 0;
    }
}
