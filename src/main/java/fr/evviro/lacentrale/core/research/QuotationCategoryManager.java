/*
 * Holds quotation categories in insertion order and ignores nulls. It reports itself initialized
 * once at least one category has been added, and reset empties it again. Callers get either a copy
 * of the list or one item by index.
 */
package fr.evviro.lacentrale.core.research;

import fr.evviro.common.core.research.Manager;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;

import java.util.ArrayList;

import timber.log.Timber;

public class QuotationCategoryManager implements Manager {

    private ArrayList<QuotationCategory> mQuotationCategories = new ArrayList<>();

    @Override
    public void reset() {
        mQuotationCategories.clear();
    }

    @Override
    public boolean isInitialized() {
        if (mQuotationCategories.isEmpty()) {
            Timber.i("QuotationCategories is empty");
            return false;
        }
        return true;
    }

    public void addQuotationCategory(QuotationCategory quotationCategory) {
        if (quotationCategory != null) {
            mQuotationCategories.add(quotationCategory);
        }
    }

    public ArrayList<QuotationCategory> getAllQuotationCategories() {
        // Returns a new list, so callers can't change the stored one; the category objects
        // themselves are shared.
        return new ArrayList<>(mQuotationCategories);
    }

    public QuotationCategory getQuotationCategory(int index) {
        return mQuotationCategories.get(index);
    }
}
