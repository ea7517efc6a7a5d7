/*
 * Builds the service entry points of an announce detail, each an IntentView whose click goes to
 * the AnnounceDetailContract callback. bindView decides from the detail's fields which entries
 * apply and keeps them in a fixed order: quotation, price evolution, history report, financing,
 * then insurance. It places them round-robin across three containers when the layout provides the
 * second and third ones, and otherwise puts them all in the first. The callback is read only when
 * an entry is clicked, so setCallback must have run before then.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.AnnounceDetailContract;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.IntentView;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

import java.util.ArrayList;
import java.util.List;

public class AnnounceDetailVehicleServicesView extends LinearLayout implements BaseItemView<VehicleAnnounceDetail> {

    @BindView(R.id.sub_container_1)
    LinearLayout subContainer1;
    /**
     * Optional: if this container or subContainer3 is missing from the layout, every entry goes to
     * subContainer1.
     */
    @BindView(R.id.sub_container_2)
    @Nullable
    LinearLayout subContainer2;

    @BindView(R.id.sub_container_3)
    @Nullable
    LinearLayout subContainer3;

    private AnnounceDetailContract callback;

    public AnnounceDetailVehicleServicesView(Context context) {
        super(context);
    }

    public AnnounceDetailVehicleServicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnnounceDetailVehicleServicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    @Override
    public void bindView(VehicleAnnounceDetail detail) {
        List<View> views = new ArrayList<>();
        // The quotation entry needs both the flag and an idVersion that parses as a long.
        // Long.parseLong also throws NumberFormatException on null, so a null id disables the
        // entry too.
        boolean haveCote = detail.isHaveCote();
        if(haveCote){
            String idVersion = detail.getIdVersion();
            try {
                Long.parseLong(idVersion);
            } catch (NumberFormatException e) {
                haveCote = false;
            }
        }
        if (haveCote) {
            IntentView ivQuotation = IntentView.create(getContext(),
                    R.drawable.ic_quotation_black_24dp,
                    R.string.announce_quotation,
                    null,
                    null,
                    null);

            ivQuotation.setOnClickListener(v -> callback.displayQuotation());

            views.add(ivQuotation);
        }

        // Needs both the price evolution data and its variation part before the entry is offered.
        if(detail.getPriceEvolEntity() != null && detail.getPriceEvolEntity().getPriceVariationEntity() != null){
            IntentView ivEvol = IntentView.create(getContext(),
                    R.drawable.ic_graph,
                    R.string.announce_evol_price,
                    null,
                    null,
                    null);

            ivEvol.setOnClickListener(v -> callback.displayEvolAnnounce(detail.getPriceEvolEntity(), detail, false));

            views.add(ivEvol);
        }

        // Shown only when a URL is present; the URL itself is handed to the callback on click.
        if(!TextUtils.isEmpty(detail.getUrlAutoviza())) {
            IntentView ivAutoviza = IntentView.create(getContext(),
                    R.drawable.icon_autoviza,
                    R.string.announce_url_autoviza,
                    null,
                    null,
                    null);

            ivAutoviza.setOnClickListener(v -> callback.displayAutoviza(detail.getUrlAutoviza()));
            views.add(ivAutoviza);
        }

        // Financing is added for every announce and receives the whole detail on click.
        IntentView ivFinancing = IntentView.create(getContext(),
                R.drawable.icon_financing,
                R.string.announce_financing,
                null,
                null,
                null);

        ivFinancing.setOnClickListener(v -> callback.displayFinancing(detail));

        views.add(ivFinancing);

        // "auto" gets the general insurance entry; "moto", "scooter" and "quad" get the motorcycle
        // one, with the category passed on; any other category gets neither.
        if ("auto".equals(detail.getCategory())) {
            IntentView ivAssurance = IntentView.create(getContext(),
                    R.drawable.icon_assurance,
                    R.string.announce_assurance,
                    null,
                    null,
                    null);

            ivAssurance.setOnClickListener(v -> callback.displayAssurance());

            views.add(ivAssurance);
        }

        if ("moto".equals(detail.getCategory()) || "scooter".equals(detail.getCategory()) || "quad".equals(detail.getCategory())) {
            IntentView ivAssuranceMoto = IntentView.create(getContext(),
                    R.drawable.icon_assurance,
                    R.string.announce_assurance_moto,
                    null,
                    null,
                    null);

            ivAssuranceMoto.setOnClickListener(v -> callback.displayAssuranceMoto(detail.getCategory()));

            views.add(ivAssuranceMoto);
        }

        // Hides the view if no entry was built. Nothing returns here, and the loops below then add
        // nothing.
        if (views.isEmpty()) {
            setVisibility(GONE);
        }

        if (subContainer2 != null && subContainer3 != null) {
            List<ViewGroup> subContainers = new ArrayList<>();
            subContainers.add(subContainer1);
            subContainers.add(subContainer2);
            subContainers.add(subContainer3);
            for (View view : views) {
                // Entry i goes to container i % 3. With five entries the first container gets
                // indexes 0 and 3, the second 1 and 4, and the third 2.
                subContainers.get(views.indexOf(view) % subContainers.size()).addView(view);
            }
        } else {
            // Single-column layout: entries are stacked in order in the first container.
            for (View view : views) {
                subContainer1.addView(view);
            }
        }
    }

    public void setCallback(AnnounceDetailContract callback) {
        this.callback = callback;
    }
}
