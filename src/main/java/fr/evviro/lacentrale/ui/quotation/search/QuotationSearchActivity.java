/*
 * Screen for quotation search; its layout comes from activity_quotation_search, and its title is
 * set after the base class onCreate has run.
 */
package fr.evviro.lacentrale.ui.quotation.search;

import android.os.Bundle;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.NavigationActivity;

public class QuotationSearchActivity extends NavigationActivity {

    public static final String EXTRA_CATEGORY_KEY = "EXTRA_CATEGORY_KEY";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_quotation_search);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_quotation_search;
    }
}
