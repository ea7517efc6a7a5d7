/*
 * Static factory methods that create the fragments of the search and quotation screens, each
 * delegating to the matching fragment builder class. Listing methods return their concrete
 * fragment type, while the answer methods return a plain Fragment, so callers can pick an answer
 * screen by criteria type and handle every result the same way. Answer methods take the criteria
 * first and the category second, but pass them to the builders in the opposite order.
 */
package fr.evviro.lacentrale.core.util;

import androidx.fragment.app.Fragment;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.TypeCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.ui.announce.answers.type.BrandCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.answers.type.CheckListCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.answers.type.DistrictPickerCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.answers.type.GenerationCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.answers.type.MinMaxCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.answers.type.ModelCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.answers.type.NumericCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.answers.type.OptionCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.answers.type.PriceSelectionCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.answers.type.SimpleListCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.search.criteria.CriteriaListingFragment;
import fr.evviro.lacentrale.ui.announce.search.criteria.CriteriaListingFragmentBuilder;
import fr.evviro.lacentrale.ui.announce.search.criteria.SubCategoriesListingFragment;
import fr.evviro.lacentrale.ui.announce.search.criteria.SubCategoriesListingFragmentBuilder;
import fr.evviro.lacentrale.ui.quotation.answers.type.QuotationSectionedListCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.quotation.answers.type.QuotationSimpleListCriteriaAnswerFragmentBuilder;
import fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaListingFragment;
import fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaListingFragmentBuilder;

public class Fragments {

    /**
     * Listing of criteria for one search category.
     */
    public static CriteriaListingFragment buildCriteriaFragment(Category category) {
        return CriteriaListingFragmentBuilder.newCriteriaListingFragment(category);
    }

    /**
     * Sub-category listing for a type category.
     */
    public static SubCategoriesListingFragment buildMultiCategoryFragment(TypeCategory category) {
        return SubCategoriesListingFragmentBuilder.newSubCategoriesListingFragment(category);
    }

    /**
     * Quotation counterpart of buildCriteriaFragment, taking a QuotationCategory instead.
     */
    public static QuotationCriteriaListingFragment buildQuotationCriteriaListing(QuotationCategory quotationCategory) {
        return QuotationCriteriaListingFragmentBuilder.newQuotationCriteriaListingFragment(quotationCategory);
    }

    /**
     * The arguments are swapped here because the builder's factory takes the category first and
     * the criteria second.
     */
    public static Fragment buildSimpleListCriteriaAnswerFragment(Criteria criteria, Category category) {
        return SimpleListCriteriaAnswerFragmentBuilder.newSimpleListCriteriaAnswerFragment(category, criteria);
    }


    /**
     * Brand, model and generation answers create a builder instance and call build, whereas the
     * other answer methods use static factory methods.
     */
    public static Fragment buildBrandCriteriaAnswerFragment(Criteria criteria, Category category) {
        return new BrandCriteriaAnswerFragmentBuilder(category, criteria).build();
    }

    public static Fragment buildModelCriteriaAnswerFragment(Criteria criteria, Category category) {
        return new ModelCriteriaAnswerFragmentBuilder(category, criteria).build();
    }

    public static Fragment buildGenerationCriteriaAnswerFragment(Criteria criteria, Category category) {
        return new GenerationCriteriaAnswerFragmentBuilder(category, criteria).build();
    }

    public static Fragment buildCheckListCriteriaAnswerFragment(Criteria criteria, Category category) {
        return CheckListCriteriaAnswerFragmentBuilder.newCheckListCriteriaAnswerFragment(category, criteria);
    }

    public static Fragment buildDistrictPickerCriteriaAnswerFragment(Criteria criteria, Category category) {
        return DistrictPickerCriteriaAnswerFragmentBuilder.newDistrictPickerCriteriaAnswerFragment(category, criteria);
    }

    public static Fragment buildMinMaxCriteriaAnswerFragment(Criteria criteria, Category category) {
        return MinMaxCriteriaAnswerFragmentBuilder.newMinMaxCriteriaAnswerFragment(category, criteria);
    }

    public static Fragment buildPriceSelectionCriteriaAnswerFragment(Criteria criteria, Category category) {
        return PriceSelectionCriteriaAnswerFragmentBuilder.newPriceSelectionCriteriaAnswerFragment(category, criteria);
    }

    public static Fragment buildNumericCriteriaAnswerFragment(Criteria criteria, Category category) {
        return NumericCriteriaAnswerFragmentBuilder.newNumericCriteriaAnswerFragment(category, criteria);
    }


    public static Fragment buildOptionCriteriaAnswerFragment(Criteria criteria, Category category) {
        return OptionCriteriaAnswerFragmentBuilder.newOptionCriteriaAnswerFragment(category, criteria);
    }

    /**
     * Quotation answer fragments take QuotationCriteria and QuotationCategory, so they cannot be
     * used in place of the generic Criteria methods above.
     */
    public static Fragment buildQuotationSimpleListCriteriaAnswerFragment(QuotationCriteria criteria, QuotationCategory category) {
        return QuotationSimpleListCriteriaAnswerFragmentBuilder.newQuotationSimpleListCriteriaAnswerFragment(category, criteria);
    }

    /**
     * Sectioned-list variant of the quotation answer, with the same argument order as the simple
     * list.
     */
    public static Fragment buildQuotationSectionedListCriteriaAnswerFragment(QuotationCriteria criteria, QuotationCategory category) {
        return QuotationSectionedListCriteriaAnswerFragmentBuilder.newQuotationSectionedListCriteriaAnswerFragment(category, criteria);
    }

}
