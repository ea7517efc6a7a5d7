/*
 * Shows a card for the most recent stored quotation history, or an empty view when there are none.
 * On every resume it queries all QuotationHistory rows ordered by date. The callback takes the
 * newest row and fills in the headline, price, image and up to four category-specific info lines.
 * It also makes the card open the quotation detail screen. Views are bound in onViewCreated, which
 * runs before onResume, so the query's callback always finds them bound.
 */
package fr.evviro.lacentrale.ui.quotation.search.blocks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.common.R;
import fr.evviro.common.utils.StringUtils;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceSummary;
import fr.evviro.lacentrale.core.mapping.QuotationHistoryMapper;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.model.QuotationHistory;
import fr.evviro.lacentrale.ui.core.BaseFragment;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.utils.GlideApp;

import icepick.State;

import java.util.Collections;
import java.util.List;

import ollie.query.Select;

public class QuotationBlockFragment extends BaseFragment {

    @BindView(fr.evviro.lacentrale.R.id.no_quotation)
    ViewGroup emptyView;

    @BindView(R.id.content)
    ViewGroup content;

    @BindView(fr.evviro.lacentrale.R.id.quotation_image)
    ImageView image;

    @BindView(fr.evviro.lacentrale.R.id.quotation_info_1)
    TextView info1;

    @BindView(fr.evviro.lacentrale.R.id.quotation_info_2)
    TextView info2;

    @BindView(fr.evviro.lacentrale.R.id.quotation_info_3)
    TextView info3;

    @BindView(fr.evviro.lacentrale.R.id.quotation_info_4)
    TextView info4;

    @BindView(fr.evviro.lacentrale.R.id.quotation_price)
    TextView price;

    @BindView(fr.evviro.lacentrale.R.id.quotation_headline)
    TextView headline;

    @State
    VehicleAnnounceSummary announceSummary;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(fr.evviro.lacentrale.R.layout.fragment_quotation_block, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every view that onHistoriesLoaded touches is assigned here from the inflated layout.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The query runs again on each resume, so histories added on another screen show up on
        // return. Rows arrive with the oldest date first.
        Select.from(QuotationHistory.class)
                .orderBy("date")
                .observable()
                .subscribe(this::onHistoriesLoaded);
    }

    /**
     * A null or empty list shows the empty view and hides the card. Otherwise the card is shown
     * and filled from the latest entry.
     */
    private void onHistoriesLoaded(List<QuotationHistory> histories) {
        if (histories != null && !histories.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);

            // newest history first
            Collections.reverse(histories);
            // The list came back in ascending date order, and the in-place reverse makes index 0
            // the latest. For example, rows dated day 1, 2, 3 become 3, 2, 1, and the day-3
            // history is shown. The reverse also reorders the list object passed in.
            QuotationHistory history = histories.get(0);

            // The listener captures this history and maps it to a QuotationVersion on each click.
            // It opens the detail screen, with the version's own category, only when the history's
            // vehicle field is empty. Otherwise a click does nothing.
            content.setOnClickListener(v -> {
                QuotationVersion version = QuotationHistoryMapper.asQuotationVersion(history);
                if (TextUtils.isEmpty(history.vehicle)) {
                    startActivity(Intents.createQuotationDetail(getActivity(), version, version.getQuotationCategory()));
                }
            });

            // With a URL, the image is loaded and a category placeholder shows meanwhile. Without
            // one, the placeholder itself is set. Any category other than "auto" gets the moto
            // placeholder.
            if (!TextUtils.isEmpty(history.imageUrl)) {
                GlideApp
                        .with(getActivity())
                        .load(history.imageUrl)
                        .placeholder("auto".equals(history.category) ? fr.evviro.lacentrale.R.drawable.placeholder_auto : fr.evviro.lacentrale.R.drawable.placeholder_moto)
                        .fitCenter()
                        .centerCrop()
                        .into(image)
                ;
            } else {
                image.setImageResource("auto".equals(history.category) ? fr.evviro.lacentrale.R.drawable.placeholder_auto : fr.evviro.lacentrale.R.drawable.placeholder_moto);
            }

            headline.setText(history.brand + " " + history.model);
            // rawQuotation is unboxed and truncated to an int, so any fractional part is dropped
            // and the history must carry a value.
            price.setText(StringUtils.formatNumber(history.rawQuotation.intValue(), 3, " ", "€"));

            // Car histories use all four info lines: gearbox, doors, energy and power. Each line
            // is hidden when its value is empty or not positive.
            if ("auto".equals(history.category)) {
                if (!TextUtils.isEmpty(history.getGearBox())) {
                    info1.setVisibility(View.VISIBLE);
                    info1.setText(history.getGearBox());
                } else {
                    info1.setVisibility(View.GONE);
                }
                if (history.getDoors() > 0) {
                    info2.setVisibility(View.VISIBLE);
                    // The door count is passed as the format argument of the
                    // quotation_listing_doors string.
                    info2.setText(getContext().getString(fr.evviro.lacentrale.R.string.quotation_listing_doors, history.getDoors()));
                } else {
                    info2.setVisibility(View.GONE);
                }
                if (history.getEnergy() != null && !TextUtils.isEmpty(history.getEnergy())) {
                    info3.setVisibility(View.VISIBLE);
                    info3.setText(history.getEnergy());
                } else {
                    info3.setVisibility(View.GONE);
                }
                if (history.getPower() > 0) {
                    info4.setVisibility(View.VISIBLE);
                    info4.setText(history.getPower() + " CV");
                } else {
                    info4.setVisibility(View.GONE);
                }
            } else if ("moto".equals(history.category)) {
                if (history.getCylindree() > 0) {
                    info1.setVisibility(View.VISIBLE);
                    info1.setText(history.getCylindree() + " cm3");
                } else {
                    info1.setVisibility(View.GONE);
                }
                if (history.getPower() > 0) {
                    info2.setVisibility(View.VISIBLE);
                    info2.setText(history.getPower() + " CV");
                } else {
                    info2.setVisibility(View.GONE);
                }

                info3.setVisibility(View.GONE);
                info4.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }
    }
}
