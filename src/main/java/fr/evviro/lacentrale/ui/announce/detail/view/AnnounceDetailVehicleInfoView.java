/*
 * Builds the vehicle characteristics panel of an announce detail as label and value rows split
 * over two columns. bindView reads a VehicleAnnounceDetail and, for each field that passes its
 * emptiness or special-value check, pairs a key TextView with a ValueViewHolder, collecting the
 * pairs in display order. fillContainers then places each pair into the matching key and value
 * containers. Views and resource values are bound in onFinishInflate, so bindView and the row
 * builders rely on inflation having finished. Taps on info icons are forwarded to the
 * AnnounceDetailContract given through setCallback.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import butterknife.BindBool;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.AnnounceDetailContract;
import fr.evviro.lacentrale.ui.core.view.BaseItemView;

import java.util.ArrayList;
import java.util.List;

public class AnnounceDetailVehicleInfoView extends LinearLayout implements BaseItemView<VehicleAnnounceDetail> {

    @BindView(R.id.version_title)
    TextView versionTitle;
    @BindView(R.id.keys_sub_container_1)
    LinearLayout keysSubContainer1;
    @BindView(R.id.values_sub_container_1)
    LinearLayout valuesSubContainer1;
    @BindView(R.id.keys_sub_container_2)
    LinearLayout keysSubContainer2;
    @BindView(R.id.values_sub_container_2)
    LinearLayout valuesSubContainer2;

    /**
     * Read once at binding and used by ValueViewHolder to choose how value rows are aligned.
     */
    @BindBool(R.bool.is_tablet)
    boolean isTablet;

    @BindColor(R.color.announce_detail_warranty)
    int warrantyColor;

    /**
     * Pixel height shared by every key label and every value row, so the key column and the value
     * column line up row for row; infoMargin is applied on all four sides of both.
     */
    @BindDimen(R.dimen.announce_detail_vehicle_info_height)
    int infoHeight;

    @BindDimen(R.dimen.announce_detail_vehicle_info_margin)
    int infoMargin;

    /**
     * Read only inside click listeners and never null-checked, so setCallback must have run before
     * the user taps an info icon.
     */
    private AnnounceDetailContract callback;

    public AnnounceDetailVehicleInfoView(Context context) {
        super(context);
    }

    public AnnounceDetailVehicleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnnounceDetailVehicleInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Fills the annotated view and resource fields; bindView, inflateKey and ValueViewHolder
        // all read them, so none of them may run before inflation finishes.
        ButterKnife.bind(this);
    }

    public void setCallback(AnnounceDetailContract callback) {
        this.callback = callback;
    }

    @Override
    public void bindView(VehicleAnnounceDetail detail) {
        versionTitle.setText(detail.getVersion());

        // Insertion order is display order: rows fill the first column from the top, then the
        // second.
        List<Pair<View, ValueViewHolder>> keyValueList = new ArrayList<>();

        if (!TextUtils.isEmpty(detail.getYearModel())) {
            keyValueList.add(new Pair<>(
                    inflateKey(R.string.announce_yearmodel),
                    new ValueViewHolder(detail.getYearModel())));
        }

        if (!TextUtils.isEmpty(detail.getDepartment())) {
            keyValueList.add(new Pair<>(
                    inflateKey(R.string.announce_department_info),
                    new ValueViewHolder(detail.getDepartment())));
        }

        // A mileage of "0" is treated like a missing one and the row is left out; "120000" shows
        // as "120000 Km" with the badge icon and an info icon.
        if (!TextUtils.isEmpty(detail.getMileage()) && !"0".equals(detail.getMileage())) {
            ValueViewHolder mileageVH = new ValueViewHolder(detail.getMileage() + " Km");
            mileageVH.icon.setVisibility(VISIBLE);
            mileageVH.info.setVisibility(VISIBLE);
            // An unlisted badge value falls to default and leaves whatever image the value layout
            // already has.
            switch (detail.getMileageBadge()) {
                case NOT_COMPUTED:
                    mileageVH.icon.setImageResource(R.drawable.ic_km_nc);
                    break;
                case MEDIUM_MILEAGE:
                    mileageVH.icon.setImageResource(R.drawable.ic_km_average);
                    break;
                case UNDER_MILEAGE:
                    mileageVH.icon.setImageResource(R.drawable.ic_km_below_average);
                    break;
                case OVER_MILEAGE:
                    mileageVH.icon.setImageResource(R.drawable.ic_km_above_average);
                    break;
                default:
            }
            // The badge is passed so the callback can explain the matching mileage category.
            mileageVH.info.setOnClickListener(v -> callback.displayMileageInfo(detail.getMileageBadge()));
            keyValueList.add(new Pair<>(
                    inflateKey(R.string.announce_mileage),
                    mileageVH));
        }

        if (detail.getNbDoors() > 0) {
            keyValueList.add(new Pair<>(
                    inflateKey(R.string.announce_nbdoor),
                    new ValueViewHolder(Integer.toString(detail.getNbDoors()))));
        }

        // An empty power string, or one equal to "999999", produces no row; "90" shows as "90 CV".
        if (!TextUtils.isEmpty(detail.getPower()) && !"999999".equals(detail.getPower())) {
            keyValueList.add(new Pair<>(inflateKey(R.string.announce_power),
                    new ValueViewHolder(detail.getPower() + " CV")));
        }

        // Skipped when empty or equal to "-1"; otherwise the suffix " CH" is appended.
        if (!TextUtils.isEmpty(detail.getPdin()) && !detail.getPdin().equals("-1")) {
            keyValueList.add(new Pair<>(inflateKey(R.string.announce_power_din),
                    new ValueViewHolder(detail.getPdin() + " CH")));
        }

        if (detail.getCubic() > 0) {
            keyValueList.add(new Pair<>(inflateKey(R.string.announce_cubic),
                    new ValueViewHolder(detail.getCubic() + " cm3")));
        }

        // Gearbox and energy hold string resource ids, which are resolved here through the view's
        // context.
        if (detail.getGearbox() != null) {
            keyValueList.add(new Pair<>(
                    inflateKey(R.string.announce_gearbox),
                    new ValueViewHolder(getContext().getString(detail.getGearbox().getLabel()))));
        }

        if (detail.getEnergy() != null) {
            keyValueList.add(new Pair<>(
                    inflateKey(R.string.announce_energy),
                    new ValueViewHolder(getContext().getString(detail.getEnergy().getLabel()))));
        }

        if (!TextUtils.isEmpty(detail.getCirculationDate())) {
            keyValueList.add(new Pair<>(
                    inflateKey(R.string.announce_circulation_date),
                    new ValueViewHolder(detail.getCirculationDate())));
        }

        if (detail.getOwners() > 0) {
            ValueViewHolder holder = new ValueViewHolder(Integer.toString(detail.getOwners()));
            holder.info.setVisibility(VISIBLE);
            holder.info.setOnClickListener(v -> callback.displayNbOwnersInfo());
            keyValueList.add(new Pair<>(
                    inflateKey(R.string.announce_owners),
                    holder));
        }

        // The first-hand, seats and inspection rows are added whatever the detail holds, so the
        // list is never empty and both columns get content.
        ValueViewHolder firstHandVH = new ValueViewHolder(detail.isFirstHand() ? getContext().getString(R.string.yes) : getContext().getString(R.string.no));
        firstHandVH.info.setVisibility(VISIBLE);
        firstHandVH.info.setOnClickListener(v -> callback.displayFirstHandInfo());
        keyValueList.add(new Pair<>(
                inflateKey(R.string.announce_firsthand),
                firstHandVH));

        // Seats are shown as given, including 0.
        keyValueList.add(new Pair<>(
                inflateKey(R.string.announce_seats),
                new ValueViewHolder(Integer.toString(detail.getSeats()))));

        int inspectionLabel = detail.isVehicleInspectionRequired() ? R.string.announce_inspection_required : R.string.announce_inspection_not_required;
        ValueViewHolder inspectionVH = new ValueViewHolder(getContext().getString(inspectionLabel));
        inspectionVH.info.setVisibility(VISIBLE);
        inspectionVH.info.setOnClickListener(v -> callback.displayInspectionInfo());
        keyValueList.add(new Pair<>(
                inflateKey(R.string.announce_inspection),
                inspectionVH));

        // Both colours are trimmed before display, but the emptiness check is made on the
        // untrimmed value.
        if (!TextUtils.isEmpty(detail.getInsideColor())) {
            keyValueList.add(new Pair<>(
                    inflateKey(R.string.announce_inside_color),
                    new ValueViewHolder(detail.getInsideColor().trim())));
        }

        if (!TextUtils.isEmpty(detail.getOutsideColor())) {
            keyValueList.add(new Pair<>(
                    inflateKey(R.string.announce_outside_color),
                    new ValueViewHolder(detail.getOutsideColor().trim())));
        }

        // The key and the value are both tinted with warrantyColor. The info icon is shown only
        // when isPro() is false.
        if (detail.getWarranty() > 0) {
            TextView warrantyKey = inflateKey(R.string.announce_warranty);
            ValueViewHolder warrantyValue = new ValueViewHolder(detail.getWarranty() + " mois");
            warrantyKey.setTextColor(warrantyColor);
            warrantyValue.textView.setTextColor(warrantyColor);
            if(!detail.isPro()) {
                warrantyValue.info.setVisibility(VISIBLE);
                warrantyValue.info.setOnClickListener(v -> callback.displayWarrantyInfo());
            }
            keyValueList.add(new Pair<>(
                    warrantyKey,
                    warrantyValue));
        }
        // The containers are not cleared first, so each bindView call appends its rows after any
        // already present.
        fillContainers(keyValueList);
    }

    // The first half (rounded up) goes to the first column, the rest to the second.
    private void fillContainers(List<Pair<View, ValueViewHolder>> keyValueList) {
        // The index is found with indexOf and compared to ceil(size / 2). With 7 entries the limit
        // is 4, so indexes 0 to 3 go to the first column and 4 to 6 to the second.
        for (Pair<View, ValueViewHolder> keyValue : keyValueList) {
            int index = keyValueList.indexOf(keyValue);
            if (index < Double.valueOf(Math.ceil(keyValueList.size() / 2.0)).intValue()) {
                keysSubContainer1.addView(keyValue.first);
                valuesSubContainer1.addView(keyValue.second.root);
            } else {
                keysSubContainer2.addView(keyValue.first);
                valuesSubContainer2.addView(keyValue.second.root);
            }
        }
    }

    private TextView inflateKey(@StringRes int labelRes) {
        // Inflated with a null parent, so the layout's own layout_ attributes are not applied; the
        // params set below supply the width, height and margins instead.
        TextView tv = (TextView) inflate(getContext(), R.layout.item_announce_detail_vehicle_info_key, null);
        // The label text is inserted into the announce_detail_vehicle_info_key format string
        // rather than shown as it is.
        String text = getContext().getString(R.string.announce_detail_vehicle_info_key, getContext().getString(labelRes));
        tv.setText(text);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, infoHeight);
        params.setMargins(infoMargin, infoMargin, infoMargin, infoMargin);
        tv.setLayoutParams(params);

        return tv;
    }

    /**
     * Inner class so it can read infoHeight, infoMargin and isTablet from the enclosing view,
     * which must already be bound when a holder is created. root is the row added to a value
     * column. In bindView, only the mileage, owners, first-hand, inspection and warranty rows make
     * icon or info visible.
     */
    private class ValueViewHolder {

        LinearLayout root;
        TextView textView;
        ImageView icon;
        ImageView info;

        ValueViewHolder(String text) {
            root = (LinearLayout) inflate(getContext(), R.layout.item_announce_detail_vehicle_info_values, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, infoHeight);
            params.setMargins(infoMargin, infoMargin, infoMargin, infoMargin);
            root.setLayoutParams(params);
            // Values align to the start on tablets and to the end otherwise, and are vertically
            // centred in both cases.
            int gravity = isTablet ? Gravity.START : Gravity.END;
            gravity = gravity | Gravity.CENTER_VERTICAL;
            root.setGravity(gravity);
            textView = root.findViewById(R.id.text);
            icon = root.findViewById(R.id.icon);
            info = root.findViewById(R.id.info);
            textView.setText(text);
        }
    }
}
