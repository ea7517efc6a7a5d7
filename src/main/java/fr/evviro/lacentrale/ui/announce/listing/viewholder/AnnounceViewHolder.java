/*
 * Shows one vehicle search result in the listing: the inflated row is itself an AnnounceItemView
 * that renders the item, and a tap on the row is passed to the listener to open that announce.
 */
package fr.evviro.lacentrale.ui.announce.listing.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingContract;
import fr.evviro.lacentrale.ui.announce.listing.view.AnnounceItemView;

public class AnnounceViewHolder extends AbstractAnnounceListingViewHolder<VehicleSearchSummary> {

    private final AnnounceListingContract.UserActionsListener userActionsListener;

    public AnnounceViewHolder(Context context, ViewGroup parent, AnnounceListingContract.UserActionsListener userActionsListener) {
        super(context, parent, R.layout.item_view_announce);
        this.userActionsListener = userActionsListener;
    }

    @Override
    public void bindView(VehicleSearchSummary item) {
        // The cast holds only while the root of item_view_announce is an AnnounceItemView; any
        // other root type throws ClassCastException here.
        final AnnounceItemView itemView = (AnnounceItemView) this.itemView;
        itemView.bindView(item);
        // The click handler is replaced on every bind, so a reused row opens its current item
        // rather than an earlier one.
        itemView.setOnClickListener(v -> userActionsListener.openAnnounce(item));
    }

    @Override
    public void unbindView() {
    }
}
