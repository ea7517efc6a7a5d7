/*
 * Fills one list row for a quotation version: the detail text is always set, and four secondary
 * text views change meaning with the category value. For "auto" they show gearbox, doors, energy
 * and power. For "moto" the gearbox slot holds engine size in cm3 and the doors slot holds power,
 * and the other two are hidden. ButterKnife binds the fields once inflation finishes, so bindView
 * must only run after that.
 */
package fr.evviro.lacentrale.ui.quotation.listing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

public class QuotationVersionItemView extends RelativeLayout
    implements BaseItemView<QuotationVersion> {

    @BindView(R.id.quotation_detail_version)
    TextView detailTextView;

    @BindView(R.id.quotation_gearbox)
    TextView gearboxTextView;

    @BindView(R.id.quotation_energy)
    TextView energyTextView;

    @BindView(R.id.quotation_doors)
    TextView doorsTextView;

    @BindView(R.id.quotation_power)
    TextView powerTextView;

    public QuotationVersionItemView(Context context) {
        super(context);
    }

    public QuotationVersionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuotationVersionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding here rather than in a constructor guarantees the child views from the layout exist;
     * until then every bound field is null.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void bindView(QuotationVersion t) {

        detailTextView.setText(t.getDetail());

        // The category string is compared exactly, so a value such as "Auto" matches neither
        // branch and the four secondary views keep whatever visibility and text they already had.
        if ("auto".equals(t.getQuotationCategory().getValue())) {
            if (!TextUtils.isEmpty(t.getGearBox())) {
                gearboxTextView.setVisibility(View.VISIBLE);
                gearboxTextView.setText(t.getGearBox());
            } else {
                gearboxTextView.setVisibility(View.GONE);
            }

            // A door count of zero or less hides the view; 5 doors is formatted through the
            // quotation_listing_doors string resource with 5 as its argument.
            if (t.getDoors() > 0) {
                doorsTextView.setVisibility(View.VISIBLE);
                doorsTextView.setText(
                    getContext().getString(R.string.quotation_listing_doors, t.getDoors()));
            } else {
                doorsTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(t.getEnergy())) {
                energyTextView.setVisibility(View.VISIBLE);
                energyTextView.setText(t.getEnergy());
            } else {
                energyTextView.setVisibility(View.GONE);
            }

            if (t.getPower() > 0) {
                powerTextView.setVisibility(View.VISIBLE);
                // A power of 110 is shown as "110 CV".
                powerTextView.setText(t.getPower() + " CV");
            } else {
                powerTextView.setVisibility(View.GONE);
            }
        } else if ("moto".equals(t.getQuotationCategory().getValue())) {
            // In this branch the views are used by slot, not by name: a cylinder value of 125
            // appears in the gearbox view as "125 cm3", and power goes into the doors view.
            if (t.getCylindree() > 0) {
                gearboxTextView.setVisibility(View.VISIBLE);
                gearboxTextView.setText(t.getCylindree() + " cm3");
            } else {
                gearboxTextView.setVisibility(View.GONE);
            }

            if (t.getPower() > 0) {
                doorsTextView.setVisibility(View.VISIBLE);
                doorsTextView.setText(t.getPower() + " CV");
            } else {
                doorsTextView.setVisibility(View.GONE);
            }
            // Energy and power slots are unused for this category and are hidden explicitly rather
            // than left in their earlier state.
            energyTextView.setVisibility(View.GONE);
            powerTextView.setVisibility(View.GONE);
        }
    }
}
