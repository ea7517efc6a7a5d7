/*
 * Renders a promoted vehicle row from a BoostVoResponse, taking the vehicle from its first hit.
 * The views are looked up once in the constructor through ButterKnife. Each bind then fills
 * location, seller, vehicle, price, distance, the optional rating and the photo, and wires three
 * tap targets to the listener. Everything is set again on every call because the holder is reused
 * across rows.
 */
package fr.evviro.lacentrale.ui.announce.listing.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.evviro.common.utils.StringUtils;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.ProRating;
import fr.evviro.lacentrale.core.json.Item;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.service.request.response.BoostVoResponse;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingContract;
import fr.evviro.lacentrale.utils.GlideApp;

public class BoostVoViewHolder extends AbstractAnnounceListingViewHolder<BoostVoResponse> {
    @BindView(R.id.header) TextView header;
    @BindView(R.id.pro_name) TextView proName;
    @BindView(R.id.brand) TextView brand;
    @BindView(R.id.model) TextView model;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.showcase) TextView showcase;
    @BindView(R.id.distance) TextView distance;
    @BindView(R.id.garagescore_view_group) ViewGroup garagescoreViewGroup;
    @BindView(R.id.ratingStars) RatingBar ratingBar;
    @BindView(R.id.ratingComment) TextView ratingComment;
    private Context context;
    private final AnnounceListingContract.UserActionsListener userActionsListener;

    public BoostVoViewHolder(Context context, ViewGroup parent, AnnounceListingContract.UserActionsListener userActionsListener) {
        super(context, parent, R.layout.item_view_boostvo);
        this.context = context;
        this.userActionsListener = userActionsListener;
        // This must run after super() has inflated itemView, because it assigns the @BindView
        // fields from that view, and bindView depends on them being set.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView(BoostVoResponse announce) {
        // Only the first hit is used. An empty hits list throws IndexOutOfBoundsException, and the
        // cast requires that hit to be a VehicleSearchSummary.
        Item item = ((VehicleSearchSummary) announce.getHits().get(0)).getItem();
        showcase.setOnClickListener(v -> userActionsListener.openBoostVoShowcase(announce));
        itemView.setOnClickListener(v -> userActionsListener.openBoostVoAnnounce(announce));

        // A null or empty distance shows a placeholder. Any other value must parse as a number, or
        // Double.valueOf throws NumberFormatException.
        if(((VehicleSearchSummary) announce.getHits().get(0)).getDistance() == null || ((VehicleSearchSummary) announce.getHits().get(0)).getDistance().equals("")) {
            distance.setText("- -");
        } else {
            // The %1.0f pattern rounds to a whole number: "12.4" gives "12 km" and "12.6" gives
            // "13 km".
            distance.setText(String.format("%1.0f km", Double.valueOf(((VehicleSearchSummary) announce.getHits().get(0)).getDistance())));
        }
        header.setText("En vente à " + item.getContacts().getVille());
        proName.setText(item.getContacts().getNomPublie());
        brand.setText(item.getVehicle().getMake() + " " + item.getVehicle().getModel());
        model.setText(item.getVehicle().getVersion());
        price.setText(StringUtils.formatNumber(item.getPrice().intValue(), 3, " ", " \u20ac"));

        ProRating proRating = announce.getProRating();
        if (proRating != null) {
            garagescoreViewGroup.setVisibility(View.VISIBLE);
            ratingBar.setRating(proRating.getStars());
            ratingComment.setText(proRating.getCount() + " avis");
            garagescoreViewGroup.setOnClickListener((v) ->
                    userActionsListener.openGaragescore(item.getCustomerReference(), proRating));
        } else {
            // Hiding has to be explicit, because a reused holder may still show the rating from
            // the row it displayed before.
            garagescoreViewGroup.setVisibility(View.GONE);
        }

        GlideApp.with(image)
                .load(item.getPhotoUrl())
                .into(image);
    }

    @Override
    public void unbindView() {
    }
}
